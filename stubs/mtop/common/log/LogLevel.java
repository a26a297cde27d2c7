// Stand-in for the mtop SDK's LogLevel: a log level with its android.util.Log priority.
package mtop.common.log;

import android.util.Log;

public enum LogLevel {
    DebugEnable(Log.DEBUG);

    final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }
}
