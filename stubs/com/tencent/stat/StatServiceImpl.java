// Stand-in for Tencent MTA's StatServiceImpl: logs each page and event it gets, with the report info.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Every method here only writes one log line; unlike MTA, nothing is queued or sent and no page
 * durations are tracked.
 */
public class StatServiceImpl {
    private static final String TAG = StatService.TAG;

    public static void onResume(Context context, StatSpecifyReportedInfo info) {
        Log.i(TAG, "onResume page=" + context.getClass().getSimpleName() + " " + info);
    }

    public static void onPause(Context context, StatSpecifyReportedInfo info) {
        Log.i(TAG, "onPause page=" + context.getClass().getSimpleName() + " " + info);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties,
                                          StatSpecifyReportedInfo info) {
        Log.i(TAG, "event id=" + eventId + " data=" + properties + " " + info);
    }

    public static void trackCustomKVTimeIntervalEvent(Context context, String eventId, Properties properties,
                                                      int intervalMillis, StatSpecifyReportedInfo info) {
        Log.i(TAG, "timed event id=" + eventId + " data=" + properties + " ms=" + intervalMillis + " " + info);
    }

    public static void reportQQ(Context context, String qq, StatSpecifyReportedInfo info) {
        Log.i(TAG, "reportQQ uid=" + qq + " " + info);
    }

    public static void trackBeginPage(Context context, String page, StatSpecifyReportedInfo info) {
        Log.i(TAG, "begin page=" + page + " " + info);
    }

    public static void trackEndPage(Context context, String page, StatSpecifyReportedInfo info) {
        Log.i(TAG, "end page=" + page + " " + info);
    }
}
