// Stand-in for the Umeng analytics SDK's MobclickAgent: logs each page and event it gets.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Each call only logs; unlike Umeng, no session or event is recorded or uploaded.
 */
public class MobclickAgent {
    private static final String TAG = "UmengAnalytics";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume page=" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause page=" + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent id=" + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent id=" + eventId + " data=" + label);
    }
}
