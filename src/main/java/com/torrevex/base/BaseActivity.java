/*
 * Base screen that activities extend to share lifecycle work. Each resume and each pause is
 * reported, in the same order, through four tracking calls. The sharing SDK gets the saved state
 * and is released on destroy.
 */
package com.torrevex.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.analytics.agent.AnalyticsAgent;
import com.torrevex.util.StatTracker;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

/**
 * Base screen. Each created or resumed activity records itself as MyApplication.sActivity, which
 * the push handler uses to reach the latest live screen; a destroyed one clears itself from it.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.sActivity = this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // The identity check keeps a newer screen from being cleared when an older one is
        // destroyed later; the newer screen has already stored itself in onCreate or onResume.
        if (MyApplication.sActivity == this) MyApplication.sActivity = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.sActivity = this;
        AnalyticsAgent.onResume(this);
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        StatTracker.getInstance(this).onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause calls mirror the resume calls one for one, so each service receives matched
        // resume and pause events for this screen.
        AnalyticsAgent.onPause(this);
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        StatTracker.getInstance(this).onPagePause(this);
    }
}
