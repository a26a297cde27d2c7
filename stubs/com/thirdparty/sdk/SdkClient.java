// Stand-in for the com.thirdparty SDK client: one instance per process whose init() is logged.
package com.thirdparty.sdk;

import android.content.Context;
import android.util.Log;

public class SdkClient {
    private static SdkClient instance;
    private final Context context;

    private SdkClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkClient getInstance(Context context) {
        if (instance == null) {
            instance = new SdkClient(context);
        }
        return instance;
    }

    public void init() {
        Log.i("SdkClient", "init for " + context.getPackageName());
    }
}
