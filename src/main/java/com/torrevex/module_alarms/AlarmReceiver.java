/*
 * Receives each reminder alarm, re-arms it and decides whether to notify. onReceive accepts either
 * repeat action, passes a rebuilt PendingIntent to AlarmScheduler.repeatAlarm, then calls
 * checkAndNotify. That method loads today's check-in record from DakaStorage on an RxJava io
 * thread and posts a notification only when the matching task is still undone.
 */
package com.torrevex.module_alarms;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.torrevex.bean.DakaBean;
import com.torrevex.model.DakaStorage;
import com.torrevex.util.DateUtils;

import java.util.Date;

/**
 * Description     : alarm闹钟接收
 */

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        if (AlarmScheduler.ACTION_REPEAT.equals(intent.getAction()) || AlarmScheduler.ACTION_REPEAT_SHORT.equals(intent.getAction())){

            // A request code of -1 means the intent lacks the extra that buildAlarmIntent always
            // sets; such intents are neither re-armed nor checked.
            int requestCode = intent.getIntExtra("requestCode", -1);
            if (requestCode != -1){
                long intervalMillis = intent.getLongExtra("intervalMillis", -1);
                boolean repeat = intent.getBooleanExtra("repeat", false);

                String title = intent.getStringExtra("title");
                String content = intent.getStringExtra("content");


                // Re-wraps the received intent under the same request code, so the next firing
                // carries identical extras; FLAG_CANCEL_CURRENT replaces the PendingIntent left
                // from the previous firing.
                AlarmScheduler.repeatAlarm(context, intervalMillis, repeat, PendingIntent.getBroadcast(
                        context,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT//取消当前的PendingIntent，返回1个新的PendingIntent
                ));


                checkAndNotify(context, title, content);
            }

        }

    }


    /**
     * Created lazily on the first check and reused for later broadcasts handled by this receiver
     * instance.
     */
    private DakaStorage dakaStorage;
    /**
     * Key for the day's check-in record: the slash-formatted date, two spaces, then the weekday
     * name; findDaka only finds a record stored under exactly this string.
     */
    private String currentDateKey(){
        return DateUtils.formatSlashDate(new Date()) +"  "+ DateUtils.getWeekdayName(System.currentTimeMillis());
    }

    private void checkAndNotify(final Context context, final String title, final String content) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(@NonNull Object o) throws Exception {
                        if (dakaStorage == null){
                            dakaStorage = new DakaStorage(context);
                        }
                        DakaBean bean = dakaStorage.findDaka(currentDateKey());
                        // No record for today means nothing has been checked in, so a generic
                        // daily reminder is shown in place of the alarm's own title and content;
                        // every notification here uses id 1, so it replaces any earlier one still
                        // showing.
                        if (bean == null){
                            NotificationHelper.showNotification(context, "每日打卡", "今天还没有打卡呢，快来打卡吧～", 1);
                        }else {
                            // Each alarm title maps to one field of today's record: water counts
                            // as done at eight entries, the others at any nonzero value. A title
                            // matching none of these shows nothing.
                            if (title.equals("早餐提醒-点击打卡") && bean.zaodian == 0){
                                NotificationHelper.showNotification(context, title, content, 1);
                            }else if(title.equals("喝水提醒-点击打卡")&& bean.heshui < 8){
                                NotificationHelper.showNotification(context, title, content, 1);
                            }else if(title.equals("站立提醒-点击打卡")&& bean.zhanli == 0){
                                NotificationHelper.showNotification(context, title, content, 1);
                            }else if(title.equals("运动提醒-点击打卡")&& bean.yundong == 0){
                                NotificationHelper.showNotification(context, title, content, 1);
                            }else if(title.equals("晚八点后不吃饭-点击打卡")&& bean.noeat == 0){
                                NotificationHelper.showNotification(context, title, content, 1);
                            }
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

}
