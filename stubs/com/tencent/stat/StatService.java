// Stand-in for Tencent MTA's StatService: logs each page it gets.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

/**
 * Each call only logs; no page session is recorded or sent, unlike MTA.
 */
public class StatService {
    static final String TAG = "TencentMTA";
    static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void onResume(Context ctx) {
        Log.i(TAG, "onResume page=" + ctx.getClass().getSimpleName());
    }

    public static void onPause(Context ctx) {
        Log.i(TAG, "onPause page=" + ctx.getClass().getSimpleName());
    }
}
