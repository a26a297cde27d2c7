/*
 * Shows a reminder notification whose tap broadcasts to AlarmNoticeReceiver. showNotification logs
 * an event, registers the alarm channel on Android O and later, then builds the notification and
 * posts it under the request code. buildContentIntent supplies the tap action.
 */
package com.torrevex.module_alarms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.torrevex.R;
import com.torrevex.util.AppUtils;

/**
 * Description     : 显示打卡提醒通知
 */

public class NotificationHelper {

    /**
     * Must name the channel created in showNotification; on Android O and later, a notification
     * posted to an unregistered channel is not shown.
     */
    public static String CHANNEL_ID = "alarm_channel";

    public static void showNotification(Context context, String title, String content, int requestCode){

        AppUtils.logUmengEventWithData("daka_showNotice", title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates its name and description, so
            // repeating this on every call is harmless.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "减肥通知", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            //是否在桌面icon右上角展示小红点
            channel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setContentIntent(buildContentIntent(context, requestCode));

        Notification notification = mBuilder.build();
        // The request code is also the notification id, so a new notification with the same code
        // replaces the one on screen.
        notificationManagerCompat.notify(requestCode, notification);
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request code, so only
     * the newest notification's tap action stays valid.
     */
    public static PendingIntent buildContentIntent(Context context, int requestCode){

        Intent contentIntent = new Intent(context, AlarmNoticeReceiver.class);

        return PendingIntent.getBroadcast(
                context,
                requestCode,
                contentIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );
    }
}
