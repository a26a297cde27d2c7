/*
 * Wraps the Tencent MTA stat service in a process-wide singleton. It holds the application context
 * and one StatSpecifyReportedInfo that carries the app key and install channel. initStat sets
 * those values and registers the context with StatService. The tracking methods pass pages, events
 * and user ids to StatServiceImpl together with that info, reapplying the send strategy first.
 */
package com.torrevex.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.stat.StatServiceImpl;
import com.tencent.stat.StatSpecifyReportedInfo;

import java.util.Properties;

public class StatTracker {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile StatTracker instance = null;
    private Context context = null;
    private StatSpecifyReportedInfo statInfo = new StatSpecifyReportedInfo();

    private StatTracker(Context context) {
        // Keeping the application context means the singleton holds no reference to an activity.
        this.context = context.getApplicationContext();
    }


    public void initStat(String channel,String app_key) {
        statInfo.setAppKey(app_key);
        statInfo.setInstallChannel(channel);
        StatConfig.setEnableConcurrentProcess(true);
        StatConfig.setAutoExceptionCaught(false);
        StatService.setContext(context);
        configureStat();
    }

    /**
     * The context is used only when the first instance is created; later calls ignore it.
     */
    public static StatTracker getInstance(Context context) {
        if (instance == null) {
            synchronized(StatTracker.class) {
                if (instance == null) {
                    instance = new StatTracker(context);
                }
            }
        }
        return instance;
    }

    public void onPageResume(Activity activity) {
        configureStat();
        StatServiceImpl.onResume(activity, statInfo);
    }

    public void onPagePause(Activity activity) {
        configureStat();
        StatServiceImpl.onPause(activity, statInfo);
    }

    public void trackEvent(String eventName, Properties properties) {
        configureStat();
        StatServiceImpl.trackCustomKVEvent(context, eventName, properties, statInfo);
    }

    public void enableDebug(boolean enable) {
        StatConfig.setDebugEnable(enable);
    }

    /**
     * Sets periodic sending every 30 minutes with smart reporting. These are global static
     * settings, so repeated calls just reapply the same values.
     */
    private void configureStat() {
        StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
        StatConfig.setSendPeriodMinutes(30);
        StatConfig.setEnableSmartReporting(true);
    }

    public void reportUserId(String uid) {
        configureStat();
        StatConfig.setCustomUserId(context, uid);
        StatServiceImpl.reportQQ(context, uid, statInfo);
    }

    /**
     * durationInMillis is passed through as the event's interval.
     */
    public void trackTimedEvent(String eventName, Properties prop, int durationInMillis) {
        configureStat();
        StatServiceImpl.trackCustomKVTimeIntervalEvent(context, eventName, prop, durationInMillis, statInfo);
    }

    public void trackBeginPage(String page) {
        configureStat();
        StatServiceImpl.trackBeginPage(context, page, statInfo);
    }

    public void trackEndPage(String page) {
        configureStat();
        StatServiceImpl.trackEndPage(context, page, statInfo);
    }
}
