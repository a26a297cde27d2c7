// Stand-in for the com.analytics agent SDK: logs each page resume and pause it gets.
package com.analytics.agent;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume page=" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause page=" + context.getClass().getSimpleName());
    }
}
