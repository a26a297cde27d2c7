/*
 * Arms exact wake-up alarms that broadcast to AlarmReceiver. scheduleAlarm places the first firing
 * at the bean's time of day, today or tomorrow. buildAlarmIntent packs the id, text, one-day
 * interval and repeat flag into the broadcast. repeatAlarm, called by AlarmReceiver on each
 * firing, arms the next one an interval later, chaining one-shot exact alarms into a daily cycle.
 */
package com.torrevex.module_alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.AlarmManagerCompat;
import android.util.Log;

import com.torrevex.bean.AlarmBean;

import java.util.Calendar;

/**
 * Description     : 具体alarm调度执行
 */

public class AlarmScheduler {
    public static final String ACTION_REPEAT_SHORT = "alarm_repeat";
    public static final String ACTION_REPEAT = "com.shark.jizhang.alarm_repeat";

    public static final long ONE_SECOND_MILLIS = 1000;
    public static final long ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    public static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    public static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;
    public static final long ONE_DAY_INTERVAL_MILLIS = ONE_DAY_MILLIS;
    /**
     * 按 AlarmBean 中的时分秒设定下一次闹铃，每天重复
     */
    public static void scheduleAlarm(Context context, AlarmBean alarmBean) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar workTime = Calendar.getInstance();
        workTime.setTimeInMillis(alarmBean.getDate());

        Calendar changeDate = Calendar.getInstance();
        // Only the hour, minute and second come from the bean; the date stays today's and
        // milliseconds keep the current value.
        changeDate.set(Calendar.HOUR_OF_DAY, workTime.get(Calendar.HOUR_OF_DAY));
        changeDate.set(Calendar.MINUTE, workTime.get(Calendar.MINUTE));
        changeDate.set(Calendar.SECOND, workTime.get(Calendar.SECOND));

        // 如果已经错过了当天时间，设置为明天
        if (changeDate.before(Calendar.getInstance())){
            // For example, an 08:00:00 alarm scheduled at 09:30 first fires tomorrow at 08:00:00.
            changeDate.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (am != null) {
            AlarmManagerCompat.setExact(am,AlarmManager.RTC_WAKEUP,
                    changeDate.getTimeInMillis(),
                    buildAlarmIntent(context, alarmBean, ONE_DAY_INTERVAL_MILLIS));
        }

        Log.d("AlarmLog", "add Alarm time "+ AlarmSetup.getDateFormat(changeDate.getTimeInMillis()));
    }



    /**
     * Does nothing when the context is null, repeat is false or the alarm service is missing.
     * Otherwise the next firing is measured from now, so a broadcast handled at 08:00:05 with a
     * one-day interval arms the next for 08:00:05 the following day.
     */
    public static void repeatAlarm(Context context, long intervalMillis, boolean repeat, PendingIntent pendingIntent){
        if (context == null) {
            return;
        }
        if (repeat){
            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null){
                return;
            }
            long triggerFrom = System.currentTimeMillis() + intervalMillis;
            AlarmManagerCompat.setExact(alarmManager, AlarmManager.RTC_WAKEUP, triggerFrom, pendingIntent);
            Log.d("AlarmLog", "repeatAlarm time "+ AlarmSetup.getDateFormat(triggerFrom));

        }
    }


    public static PendingIntent buildAlarmIntent(Context context, AlarmBean alarm, long intervalMillis){
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(ACTION_REPEAT);

        // The bean id serves as both the PendingIntent request code and the extra AlarmReceiver
        // reads back, so each id keeps its own PendingIntent.
        intent.putExtra("requestCode", alarm.getId());
        intent.putExtra("title", alarm.getTitle());
        intent.putExtra("content", alarm.getContent());
        intent.putExtra("intervalMillis", intervalMillis);
        intent.putExtra("repeat", true);

        return PendingIntent.getBroadcast(context, alarm.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
