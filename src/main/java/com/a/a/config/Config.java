/*
 * Holds process-wide settings, counters, endpoints and queues as public static fields that any
 * class can read or overwrite directly, with no locking in this class.
 */
package com.a.a.config;

import com.a.a.util.DataQueue;

import java.util.Locale;

public class Config {

    public static long timeoutMillis = 30000;
    public static String appKey = "";
    public static String deviceId = "";
    public static boolean debugEnabled = false;
    public static String userId = "";
    public static String token = "";
    /**
     * Starts at -1, below any real epoch-millisecond timestamp.
     */
    public static Long lastSendTime = Long.valueOf(-1);
    public static String uuid = "";
    public static Boolean uploadEnabled = false;
    public static Boolean compressEnabled = false;
    public static Boolean encryptEnabled = false;
    public static Boolean offlineEnabled = false;
    public static int failureCount = 0;
    public static int successCount = 0;
    public static Boolean retryEnabled = true;
    public static Boolean cacheEnabled = true;
    /**
     * Read once when the class loads, so later changes to the default locale are not reflected
     * here.
     */
    public static String language = Locale.getDefault().getLanguage();
    public static int bufferSize = 2048;
    public static int maxRecords = 50;
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, which is 12 hours; the int product fits below
     * Integer.MAX_VALUE before widening to long.
     */
    public static long reportIntervalMillis = 12 * 60 * 60 * 1000;
    /**
     * 8 * 1024 = 8192.
     */
    public static long maxFileSize = 8 * 1024;
    public static String scsUrl = "http://scs.analytics.example/scs";
    /**
     * Both queues are created when the class loads, and every user of Config shares the same two
     * instances.
     */
    public static DataQueue primaryQueue = new DataQueue();
    public static DataQueue secondaryQueue = new DataQueue();
    public static String configUpdateUrl = "http://iws.analytics.example/online_param/config_update.php";
    public static String proxyHost = null;
    public static String userAgent = "";
    public static String channel = "";
    public static String serviceTag = null;
    public static String appName = "";
    public static String packageName = "";

}
