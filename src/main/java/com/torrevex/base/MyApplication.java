/*
 * Application entry point that sets up storage, analytics, sharing, feedback, push and trade SDKs
 * in onCreate and holds app-wide static state. sApplication and sActivity give other code the
 * application and the latest BaseActivity. The static MIPushHandler reads sActivity to open a
 * pending push on the live screen, or starts the home screen when no activity is running. Push
 * registration happens only in the main process, as checked by shouldInit. initVersionCheckBean
 * parses a stored update string into mVersionCheck whenever it is called.
 */
package com.torrevex.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.torrevex.util.AlibcTradeHelper;
import com.torrevex.util.AppUtils;
import com.orhanobut.hawk.Hawk;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.thirdparty.sdk.SdkClient;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MyApplication extends Application {
    public static String sPushOpenValue = "";
    public static String[] mVersionCheck;
    public static final String UPDATE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=";
    public static Application sApplication;
    public static BaseActivity sActivity;
    String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";
    private static MIPushHandler sHandler = null;

    public MyApplication() {
        // Sharing platform keys are set in the constructor, before onCreate, so they are already
        // in place when UMShareAPI.get runs.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        FlowManager.init(this);
        Hawk.init(this).build();
        SdkClient.getInstance(this).init();
        UMShareAPI.get(this);
        //初始化用户反馈SDK
        FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APP_KEY");
        initMIPush();
        initAlibcTradeSDK();
    }

    private void initAlibcTradeSDK() {
// 通常在Application的onCreate()中调用初始化方法
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            // AlibcTradeHelper.init runs only after the asynchronous init reports success;
            // onFailure does nothing.
            @Override
            public void onSuccess() {
                AlibcTradeHelper.init();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Reads the stored update value with the text "null" as the default, and that text, stored or
     * defaulted, sets mVersionCheck to null. Any other value is split on semicolons; for example,
     * "a;b;c" gives three elements and a value with no semicolon gives one.
     */
    public static void initVersionCheckBean() {
        String versionStr = AppUtils.checkUpdate("update", "null");
        if (versionStr.equals("null")) {
            mVersionCheck = null;
        } else {
            try {
                mVersionCheck = versionStr.split(";");
            } catch (Exception e) {
                mVersionCheck = null;
            }
        }
    }

    /**
     * Returns null until onCreate has run initMIPush in this process.
     */
    public static MIPushHandler getHandler() {
        return sHandler;
    }

    private void initMIPush() {
        // Application.onCreate runs again in every process the app starts, so registration is
        // limited to the main process.
        if (shouldInit()) {
            MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
        }
        // The handler is still created in every process, and the null check keeps one per process.
        if (sHandler == null) {
            sHandler = new MIPushHandler(getApplicationContext());
        }
    }

    /**
     * Returns true only when a running-process entry has this pid and a process name equal to the
     * package name, which is the main process's name. Other processes of the app use different
     * names, so they fail the match.
     */
    private boolean shouldInit() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built with no looper argument, so it runs on the thread that created it, which is the one
     * running onCreate. Every message gets the same routing, whatever its content.
     */
    public static class MIPushHandler extends Handler {
        private Context context;

        public MIPushHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // If the app's activities are running, the pending push opens on sActivity, and
            // nothing happens when sActivity is null. Otherwise the home screen is started from
            // the stored application context.
            if (AppUtils.isActivityRunning(context, "com.torrevex")) {
                if (sActivity != null) {
                    AppUtils.openPendingPush(sActivity);
                }
            } else {
                AppUtils.openHome(context);
            }
        }
    }
}
