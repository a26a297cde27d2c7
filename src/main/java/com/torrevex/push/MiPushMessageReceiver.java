package com.torrevex.push;

import android.content.Context;

import com.torrevex.base.MyApplication;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * A clicked push carries a food id: it is kept as the pending value, and the push handler opens
 * its details, or home when the app is not running.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        MyApplication.sPushOpenValue = message.getContent();
        MyApplication.getHandler().sendEmptyMessage(0);
    }
}
