/*
 * Binds the info screen's six rows and handles their taps: sharing the app link, opening the liked
 * or viewed food lists, rating in an app market, opening feedback, and checking for a newer
 * version. The fields are filled by initViews, which needs setView to be called first. Each tap
 * logs an analytics event through AppUtils. The version row reads the version data held on
 * MyApplication and shows either an update dialog, whose button opens the download link, or a
 * snackbar.
 */
package com.torrevex.myinfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.torrevex.BuildConfig;
import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.base.MyApplication;
import com.torrevex.util.AppUtils;
import com.torrevex.util.MarketUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class MyInfoView extends BaseCView implements View.OnClickListener, MyInfoContract.MyInfoViewContract {
    private MyInfoContract.MyInfoPresenterContract presenter;
    /**
     * Row containers looked up in initViews, each with this object as its click listener; they
     * stay null until initViews runs.
     */
    private LinearLayout recommendLayout, favoritesLayout, historyLayout, marketRatingLayout, feedbackLayout, versionUpdateLayout;
    private TextView updateText;
    private View mView;

    /**
     * Share result callbacks used by share(); each result shows a short toast that names the
     * platform. They read activity when they fire, not when they are created, so it does not
     * matter that the field is declared below.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Positive action of the update dialog: it logs the event, then sends an ACTION_VIEW intent
     * for MyApplication.UPDATE_URL followed by this app's id, so whatever app handles that link
     * opens it.
     */
    private DialogInterface.OnClickListener updateDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AppUtils.logUmengEventWithData("version_update", "我的－跳转下载");
            Uri uri = Uri.parse(MyApplication.UPDATE_URL + BuildConfig.APPLICATION_ID);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        }
    };

    private Activity activity;

    @Override
    public void setPresenter(MyInfoContract.MyInfoPresenterContract presenter) {
        bindPresenter(presenter);
    }


    public MyInfoView(Activity activity) {
        this.activity = activity;
    }

    public void setView(View view) {
        this.mView = view;
    }

    /**
     * Must run after setView, since every lookup goes through mView; a missing id leaves a field
     * null, and the setOnClickListener call after it then throws.
     */
    @Override
    public void initViews() {
        recommendLayout = (LinearLayout) mView.findViewById(R.id.MyInfoLayout1);
        favoritesLayout = (LinearLayout) mView.findViewById(R.id.MyInfoLayout2);
        historyLayout = (LinearLayout) mView.findViewById(R.id.MyInfoLayout3);
        marketRatingLayout = (LinearLayout) mView.findViewById(R.id.MyInfoLayout4);
        feedbackLayout = (LinearLayout) mView.findViewById(R.id.MyInfoLayout5);
        versionUpdateLayout = (LinearLayout) mView.findViewById(R.id.MyInfoLayout6);
        updateText = (TextView) mView.findViewById(R.id.info_update_text);

        recommendLayout.setOnClickListener(this);
        favoritesLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        marketRatingLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        versionUpdateLayout.setOnClickListener(this);

        updateText.setText(BuildConfig.CHANNEL_NAME + "  " + BuildConfig.VERSION_NAME);
    }

    //意见反馈
    private void openFeedback() {
        // FeedbackAPI is configured through static setters, so the theme, login-toast and contact
        // settings are applied before the feedback activity opens.
        Map<String, String> extras = new HashMap<>();
        extras.put("hideLoginSuccess", "true");
        extras.put("themeColor", "#28b7f3");
        FeedbackAPI.setUICustomInfo(extras);
        FeedbackAPI.setCustomContact("", true);
        FeedbackAPI.openFeedbackActivity(activity);
    }

    //推荐给好友
    private void share() {
        // The shared link is the same update URL the update dialog opens, with this app's id
        // appended.
        UMWeb web = new UMWeb(MyApplication.UPDATE_URL + BuildConfig.APPLICATION_ID);
        web.setTitle("减肥菜谱");
        web.setDescription("每天都有不同的低热量美食，快速找到适合你的菜");
        // The share panel offers only two platforms, and every outcome is reported to
        // shareListener.
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .open();
    }

    public void bindPresenter(MyInfoContract.MyInfoPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by layout id, matching the ids looked up in initViews.
        switch (v.getId()) {
            case R.id.MyInfoLayout1: {
                AppUtils.logUmengEventWithData("my_info", "推荐给好友");
                share();
                break;
            }

            case R.id.MyInfoLayout2: {
                AppUtils.openFoodList(activity, AppUtils.modeLiked, "我喜欢的");
                AppUtils.logUmengEventWithData("my_info", "我喜欢的");
                break;
            }

            case R.id.MyInfoLayout3: {
                AppUtils.openFoodList(activity, AppUtils.modeViewed, "我看过的");
                AppUtils.logUmengEventWithData("my_info", "我看过的");
                break;
            }

            case R.id.MyInfoLayout4: {
                // If opening the market app throws for any reason, a plain info dialog with no
                // listener is shown instead; the event below is logged in both cases.
                try {
                    MarketUtils.openInMarket(activity, "com.torrevex", "com.xiaomi.market");
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showUpdateDialog(activity, "提示", "功能暂未开通，敬请期待", false, false, null);
                }
                AppUtils.logUmengEventWithData("my_info", "市场评分");
                break;
            }

            case R.id.MyInfoLayout5: {
                openFeedback();
                AppUtils.logUmengEventWithData("my_info", "意见反馈");
                break;
            }

            case R.id.MyInfoLayout6: {
                AppUtils.logUmengEventWithData("my_info", "版本信息升级");
                // mVersionCheck is read as a string array: index 1 holds the latest version code,
                // 3 its name and 4 its notes. For example, if index 1 holds "12" and the build
                // version code is 10, the update dialog is shown; with "10" or lower, a snackbar
                // says the app is current. A non-numeric index 1 makes parseInt throw.
                if (MyApplication.mVersionCheck != null) {
                    int latestVersionCode = Integer.parseInt(MyApplication.mVersionCheck[1]);
                    // compared against this build's version code
                    if (latestVersionCode > BuildConfig.VERSION_CODE) {
                        String versionName = MyApplication.mVersionCheck[3];
                        String versionInfo = MyApplication.mVersionCheck[4];
                        AppUtils.logUmengEventWithData("version_update", "我的－显示升级框");
                        AppUtils.showUpdateDialog(activity, versionName, versionInfo, true, false, updateDialogListener);
                    } else {
                        AppUtils.showSnackbar(mView, "已经是最新版本");
                    }
                } else
                    AppUtils.showSnackbar(mView, "已经是最新版本");
                break;
            }
        }
    }
}
