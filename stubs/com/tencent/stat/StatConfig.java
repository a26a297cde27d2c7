// Stand-in for Tencent MTA's StatConfig: keeps the settings made on it.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

/**
 * The setters only store their values in static fields that nothing here reads, so unlike the MTA
 * SDK they change no reporting, sending or debug logging; only the custom properties are read
 * back.
 */
public class StatConfig {
    static boolean enableConcurrentProcess;
    static boolean autoExceptionCaught = true;
    static boolean debugEnable;
    static StatReportStrategy statSendStrategy;
    static int sendPeriodMinutes;
    static boolean enableSmartReporting;
    static String customUserId;
    private static final Properties customProperties = new Properties();

    public static void setEnableConcurrentProcess(boolean enable) {
        enableConcurrentProcess = enable;
    }

    public static void setAutoExceptionCaught(boolean enable) {
        autoExceptionCaught = enable;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        statSendStrategy = strategy;
    }

    public static void setSendPeriodMinutes(int minutes) {
        sendPeriodMinutes = minutes;
    }

    public static void setEnableSmartReporting(boolean enable) {
        enableSmartReporting = enable;
    }

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
    }

    /**
     * Custom properties come from the MTA server in the real SDK; here a run or test sets them.
     */
    public static void setCustomProperty(String key, String value) {
        customProperties.setProperty(key, value);
    }

    public static String getCustomProperty(String key, String defaultValue) {
        return customProperties.getProperty(key, defaultValue);
    }
}
