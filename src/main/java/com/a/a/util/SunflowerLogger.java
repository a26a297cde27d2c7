/*
 * Wraps android.util.Log, prefixing each tag with "Sunflower_" and checking two static switches:
 * verbose gates the debug, info and warn methods, and debug gates stack traces and the
 * logDebugInfo/logDebugError pair. logError and logErrorWithThrowable check neither switch. Both
 * switches start false, so only error output appears until a setter turns one on.
 */
package com.a.a.util;

import android.util.Log;

public class SunflowerLogger {
    protected static boolean verbose = false;
    protected static boolean debug = false;

    public static void logDebug(String tag, String msg) {
        if(verbose)
            Log.d("Sunflower_" + tag, msg);
    }

    public static void logDebugWithThrowable(String tag, String msg, Throwable throwable) {
        if(verbose)
            Log.d("Sunflower_" + tag, msg, throwable);
    }

    /**
     * Prints to standard error only when debug is on; verbose has no effect here.
     */
    public static void printStackTrace(Throwable throwable)
    {
        if(debug)
            throwable.printStackTrace();
    }

    public static void setVerbose(boolean verbose) {
        SunflowerLogger.verbose = verbose;
    }

    public static void logInfo(String tag, String msg) {
        if(verbose)
            Log.i("Sunflower_" + tag, msg);
    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable throwable) {
        if(verbose)
            Log.i("Sunflower_" + tag, msg, throwable);
    }

    public static void setDebug(boolean debug) {
        SunflowerLogger.debug = debug;
    }

    public static void logWarn(String tag, String msg) {
        if(verbose)
            Log.w("Sunflower_" + tag, msg);
    }

    public static void logWarnWithThrowable(String tag, String msg, Throwable throwable) {
        if(verbose)
            Log.w("Sunflower_" + tag, msg, throwable);
    }

    /**
     * Unconditional: writes even when verbose and debug are both false.
     */
    public static void logError(String tag, String msg) {
        Log.e("Sunflower_" + tag, msg);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        Log.e("Sunflower_" + tag, msg, throwable);
    }

    /**
     * Gated by debug rather than verbose, and writes at info level.
     */
    public static void logDebugInfo(String tag, String msg) {
        if(debug)
            Log.i("Sunflower_" + tag, msg);
    }

    public static void logDebugError(String tag, String msg) {
        if(debug)
            Log.e("Sunflower_" + tag, msg);
    }
}
