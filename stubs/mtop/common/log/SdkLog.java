// Stand-in for the mtop SDK's SdkLog: writes to android.util.Log; a level is on when Log.isLoggable says so for tag "mtopsdk".
package mtop.common.log;

import android.util.Log;

public class SdkLog {
    private static final String TAG = "mtopsdk";

    public static boolean isLogEnable(LogLevel level) {
        return Log.isLoggable(TAG, level.priority);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
