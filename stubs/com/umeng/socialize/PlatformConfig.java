// Stand-in for the Umeng share SDK's PlatformConfig: logs which platform keys are set.
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {
    private static final String TAG = "UmengShare";

    public static void setWeixin(String appId, String appSecret) {
        Log.i(TAG, "setWeixin appId=" + appId);
    }

    public static void setQQZone(String appId, String appKey) {
        Log.i(TAG, "setQQZone appId=" + appId);
    }
}
