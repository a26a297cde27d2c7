/*
 * Checks the daily reminder alarms and push-click handling under Robolectric. start() launches the
 * home screen so that five alarms are scheduled. The water alarm, found by the title in its saved
 * intent, is fired three times: with no record for today, with a fresh record saved, and after
 * that record's heshui is updated to 7. Each firing must re-arm the alarm and post either the
 * general reminder, nothing, or the water reminder. The push test broadcasts a click carrying a
 * food id and checks which activity starts, depending on whether the shadow ActivityManager
 * reports a running task.
 */
package com.torrevex;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import com.torrevex.activity_fooddetails.FoodDetailsActivity;
import com.torrevex.activity_home.HomeActivity;
import com.torrevex.bean.DakaBean;
import com.torrevex.bean.FoodItem;
import com.torrevex.model.FoodModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Daily reminders and push. */
@RunWith(RobolectricTestRunner.class)
public class ReminderPushTest {
    /**
     * Robolectric's application for this test, used for system services, broadcasts and the
     * started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmReArmsAndNotifiesWhenHabitNotDone() throws Exception {
        start();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Startup schedules five alarms, and fire() relies on the water alarm being one of them.
        assertEquals(5, alarms.getScheduledAlarms().size());

        // no record today: the general reminder, and the alarm is set again a day later
        fire(alarms);
        assertEquals("每日打卡|今天还没有打卡呢，快来打卡吧～", shown(notices));
        // The count staying at 5 shows that firing replaced the alarm rather than adding one.
        assertEquals(5, alarms.getScheduledAlarms().size());
        // The offset is measured from now, so the 60 s delta absorbs the time spent between
        // re-arming and this line.
        long next = water(alarms).triggerAtTime - System.currentTimeMillis();
        assertEquals(24 * 3600, next / 1000, 60);

        // The next firing is expected to post nothing, so earlier notices are cleared first.
        notices.cancelAll();
        DakaBean today = CheckinTest.day(CheckinTest.todayKey(), 0, 0, 0, 0, 0, 8, 0, 0);
        // The lambda returns null because Host.io takes a task that returns a value.
        Host.io(() -> {
            CheckinTest.store().saveDaka(today);
            return null;
        });
        fire(alarms);
        assertEquals(0, notices.getActiveNotifications().length);

        // The record is read back from the store and changed, so updateDaka works on the saved
        // row.
        DakaBean saved = CheckinTest.today();
        saved.heshui = 7;
        Host.io(() -> {
            CheckinTest.store().updateDaka(saved);
            return null;
        });
        fire(alarms);
        assertEquals("喝水提醒-点击打卡|喝一杯水，可以充满活力，还可以帮助排出毒素哦", shown(notices));
        Notification notice = notices.getActiveNotifications()[0].getNotification();
        assertEquals("alarm_channel", notice.getChannelId());
        assertEquals(R.mipmap.ic_launcher, notice.getSmallIcon().getResId());

        // Earlier launches are dropped so that the next started activity is the one the content
        // intent opens.
        shadowOf(app).clearNextStartedActivities();
        notice.contentIntent.send();
        Host.idle(100);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushClickOpensTheFood() throws Exception {
        HomeActivity home = start();
        FoodItem food = new FoodModel(app).findById(5L);
        // A task whose base activity is HomeActivity is how the push handler sees the app as
        // running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, HomeActivity.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));

        // app running: the push opens the food's details at once
        push(food);
        Intent details = shadowOf(home).getNextStartedActivity();
        // Building the details screen from the started intent shows that the food id survived the
        // trip.
        FoodDetailsActivity screen = Robolectric.buildActivity(FoodDetailsActivity.class, details).setup().get();
        assertEquals(food.getTitle(), ((TextView) screen.findViewById(R.id.TitleTextView)).getText().toString());

        // app not running: home opens first, then the details
        shadowOf(manager).setTasks(Collections.emptyList());
        shadowOf(app).clearNextStartedActivities();
        push(food);
        // With no running task the push starts HomeActivity, and the details screen is launched
        // only once that home is built from the intent.
        Intent homeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        assertEquals(5L,
                shadowOf(second).getNextStartedActivity().getExtras().getLong("foodId"));
    }

    private HomeActivity start() throws Exception {
        Host.prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // 1500 ms of idling lets startup work finish, including the alarm scheduling asserted
        // above.
        Host.idle(1500);
        return home;
    }

    private void push(FoodItem food) {
        // The food id is sent as a string in "content", and the click flag marks the message as
        // tapped.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                .putExtra("notification_clicked", true).putExtra("content", String.valueOf(food.id)));
        Host.idle(100);
    }

    /**
     * Matches on the title stored in the alarm's saved intent and returns null when no alarm
     * carries it.
     */
    private static ShadowAlarmManager.ScheduledAlarm water(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if ("喝水提醒-点击打卡".equals(shadowOf(a.operation).getSavedIntent().getStringExtra("title"))) {
                return a;
            }
        }
        return null;
    }

    private static void fire(ShadowAlarmManager alarms) {
        alarms.fireAlarm(water(alarms));
        Host.idle(100);
    }

    /**
     * Asserts that exactly one notice is showing and joins its title and text with "|", so one
     * assertEquals covers both.
     */
    private static String shown(NotificationManager notices) {
        StatusBarNotification[] all = notices.getActiveNotifications();
        assertEquals(1, all.length);
        return all[0].getNotification().extras.getString(Notification.EXTRA_TITLE) + "|"
                + all[0].getNotification().extras.getString(Notification.EXTRA_TEXT);
    }
}
