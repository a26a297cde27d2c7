// Stand-in for the MiPush SDK's MiPushClient: logs the push registration.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Log.i("MiPush", "registerPush package=" + context.getPackageName() + " appId=" + appId);
    }
}
