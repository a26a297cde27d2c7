/*
 * Builds the fixed set of daily check-in reminders and hands each to AlarmScheduler.
 * scheduleAllAlarms rebuilds the static alarmBeans list on an RxJava io thread and schedules every
 * entry, so each run replaces the previous list. getDateFormat is the formatter used for the alarm
 * log lines.
 */
package com.torrevex.module_alarms;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.torrevex.bean.AlarmBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description     : 设置alarm相关事宜
 */

public class AlarmSetup {
    private static List<AlarmBean> alarmBeans;

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is shared between the
     * io thread and other callers.
     */
    public static String getDateFormat(long time){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    public static void scheduleAlarm(final Context context, AlarmBean alarm){

        AlarmScheduler.scheduleAlarm(context, alarm);

    }

    public static void scheduleAllAlarms(final Context context){
        if (context == null) {
            return;
        }

        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(@NonNull Object o) throws Exception {
                        initDefaultAlarms();
                        // initDefaultAlarms must run first, since it creates the list this loop
                        // reads.
                        for (AlarmBean alarmBean : alarmBeans){
                            scheduleAlarm(context,alarmBean);
                        }
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                    }

                });
    }

    /**
     * Ids 1 to 5 become request codes. The titles must stay identical to the strings AlarmReceiver
     * compares against; otherwise a reminder that has a record for today is never shown.
     */
    private static void initDefaultAlarms(){
        alarmBeans = new ArrayList<>();

        alarmBeans.add(createAlarmBean(1, "早餐提醒-点击打卡", "一日之计在于晨，吃好早餐很精神！", computeNextTriggerMillis(8)));
        alarmBeans.add(createAlarmBean(2, "喝水提醒-点击打卡", "喝一杯水，可以充满活力，还可以帮助排出毒素哦", computeNextTriggerMillis(10)));
        alarmBeans.add(createAlarmBean(3, "站立提醒-点击打卡", "站起来放松一下，也是一个不错的选择", computeNextTriggerMillis(15)));
        alarmBeans.add(createAlarmBean(4, "运动提醒-点击打卡", "快去做组运动放松一下吧", computeNextTriggerMillis(19)));
        alarmBeans.add(createAlarmBean(5, "晚八点后不吃饭-点击打卡", "可以适当吃点水果，喝些温水，然后早点睡个美容觉", computeNextTriggerMillis(21)));
    }

    /**
     * Returns today's hour:00:00, or the same time tomorrow if that has passed; at 09:12, hour 8
     * gives tomorrow 08:00 and hour 10 gives today 10:00. Milliseconds keep the current value, and
     * AlarmScheduler later reuses only the hour, minute and second.
     */
    private static long computeNextTriggerMillis(int hour){

        Calendar tmp = Calendar.getInstance();
        tmp.set(Calendar.MINUTE, 0);
        tmp.set(Calendar.SECOND, 0);
        tmp.set(Calendar.HOUR_OF_DAY, hour);
        long nextMills = tmp.getTimeInMillis();

        if (nextMills < System.currentTimeMillis()){
            nextMills += AlarmScheduler.ONE_DAY_MILLIS;
        }

        return nextMills;
    }

    private static AlarmBean createAlarmBean(int id, String title, String content, long triggerMillis){
        AlarmBean alarmBean = new AlarmBean();
        alarmBean.setId(id);
        alarmBean.setTitle(title);
        alarmBean.setContent(content);
        alarmBean.setDate(triggerMillis);

        return alarmBean;
    }

    public static void cancelAlarm(Context context, int alarmId){
    }

    public static void cancelAllAlarms(Context context){
    }


}
