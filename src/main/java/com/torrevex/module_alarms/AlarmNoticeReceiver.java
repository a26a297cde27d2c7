/*
 * Handles a tap on a reminder notification by logging a click event and starting HomeActivity with
 * a referer extra of alarm_push; the new-task flag is required because a receiver's context is not
 * an activity.
 */
package com.torrevex.module_alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrevex.activity_home.HomeActivity;
import com.torrevex.util.AppUtils;

/**
 * Description: 点击本地打卡提醒通知后打开首页
 */
public class AlarmNoticeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.logUmengEventWithData("daka_notice_click", "点击本地打卡提醒");
        Intent notifyIntent = new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.putExtra("referer", "alarm_push");
        context.startActivity(notifyIntent);
    }
}
