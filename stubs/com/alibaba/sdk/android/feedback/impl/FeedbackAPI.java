// Stand-in for the Alibaba feedback SDK's FeedbackAPI: logs each call it gets.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FeedbackAPI {
    private static final String TAG = "FeedbackAPI";

    public static void initAnnoy(Context context, String appKey) {
        Log.i(TAG, "initAnnoy appKey=" + appKey);
    }

    public static void setUICustomInfo(Map<String, String> info) {
        Log.i(TAG, "setUICustomInfo " + info);
    }

    public static void setCustomContact(String contact, boolean hide) {
        Log.i(TAG, "setCustomContact contact=" + contact + " hide=" + hide);
    }

    /**
     * This stub only logs, while the SDK's call opens its feedback screen.
     */
    public static void openFeedbackActivity(Activity activity) {
        Log.i(TAG, "openFeedbackActivity from " + activity.getClass().getSimpleName());
    }
}
