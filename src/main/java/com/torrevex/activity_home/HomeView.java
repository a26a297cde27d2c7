/*
 * Builds the home screen's toolbar and five-tab bottom bar, and switches the content area between
 * one fragment per tab. initViews is called by the presenter after the layout is set. It binds the
 * widgets and wires the listeners, takes back any fragments the fragment manager already holds by
 * tag, and selects the starting tab. The splash overlay is hidden one second later. Each tab
 * switch is one fragment transaction that hides every known fragment and then adds or shows the
 * chosen one, so fragments are created on first use and kept alive while hidden.
 */
package com.torrevex.activity_home;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrevex.R;
import com.torrevex.base.BaseCView;
import com.torrevex.daka.CheckinFragment;
import com.torrevex.meal.MealFragment;
import com.torrevex.myinfo.MyInfoFragment;
import com.torrevex.data.DakaPrefs;
import com.torrevex.shop.ShopFragment;
import com.torrevex.today.TodayFragment;
import com.torrevex.util.ActivityUtils;
import com.torrevex.util.AppUtils;
import com.torrevex.widget.IconfontView;

public class HomeView extends BaseCView implements HomeContract.View2 {

    private Toolbar toolbar;
    private ImageView searchButton;
    private AppCompatActivity activity;
    private FragmentManager fragmentManager;
    /**
     * Index of the tab whose fragment is showing. -1 means none yet, so the first selectTab call
     * always runs its case body.
     */
    private int selectedTabIndex = -1;

    // ===== 底部菜单tab的组件 =====
    private View[] tabViews = new View[5];
    private IconfontView tabIcon0;
    private TextView tabText0;
    private IconfontView tabIcon1;
    private TextView tabText1;
    private IconfontView tabIcon2;
    private TextView tabText2;
    private IconfontView tabIcon3;
    private TextView tabText3;
    private IconfontView tabIcon4;
    private TextView tabText4;


    /**
     * One fragment per tab. Each is null until selectTab first creates it or init recovers it by
     * tag, and selectTab and hideFragments both read null as "not added yet".
     */
    private CheckinFragment dailyFragment;
    private TodayFragment featuredFragment;
    private ShopFragment couponFragment;
    private MealFragment foodFragment ;
    private MyInfoFragment mineFragment ;


    // 用于记录当前选中的Tab的索引，初始值为0
    private int currentTabIndex = 0;
    /**
     * Resolved once in bindViews. The selected tab's text and icon get colorPrimary and all the
     * others get colorNormal.
     */
    private int colorNormal,colorPrimary;
    /**
     * Fragment tags by tab index, used both when selectTab adds a fragment and when init recovers
     * it. Tag 2 goes with MealFragment, 3 with MyInfoFragment and 4 with ShopFragment, the same
     * pairing in both places, so the casts in init match.
     */
    private static String[] TAB_TAGS = new String[]{"0","1","2","3","4"};

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        attachPresenter(presenter);
    }

    public void attachPresenter(HomeContract.Presenter presenter) {
    }

    public HomeView(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Order matters: bindViews fills the widget fields that init dereferences, and the
     * pending-push step runs only after the first tab transaction has been committed.
     */
    @Override
    public void initViews() {
        bindViews();
        init();
        AppUtils.openPendingPush(activity);
    }

    /**
     * Overlay made visible in bindViews and hidden by the delayed runnable scheduled in init.
     */
    private RelativeLayout splashBackground;

    /**
     * Looks widgets up on the activity, so its content view must already be set. The five tab
     * containers go into tabViews for the listener loop, while icons and texts stay in separate
     * fields that selectTab colors one by one.
     */
    private void bindViews() {
        colorNormal=activity.getResources().getColor(R.color.colorIconNormal);
        colorPrimary=activity.getResources().getColor(R.color.colorPrimary);

        toolbar = (Toolbar) activity.findViewById(R.id.toolbar_home);
        searchButton = (ImageView) activity.findViewById(R.id.toolbar_search);

        tabViews[0] = activity.findViewById(R.id.tab_zero);
        tabIcon0 = (IconfontView) activity.findViewById(R.id.tab_img0);
        tabText0 = (TextView) activity.findViewById(R.id.tab_text0);

        tabViews[1] = activity.findViewById(R.id.tab_one);
        tabIcon1 = (IconfontView) activity.findViewById(R.id.tab_img1);
        tabText1 = (TextView) activity.findViewById(R.id.tab_text1);

        tabViews[2] = activity.findViewById(R.id.tab_two);
        tabIcon2 = (IconfontView) activity.findViewById(R.id.tab_img2);
        tabText2 = (TextView) activity.findViewById(R.id.tab_text2);

        tabViews[3] = activity.findViewById(R.id.tab_three);
        tabIcon3 = (IconfontView) activity.findViewById(R.id.tab_img3);
        tabText3 = (TextView) activity.findViewById(R.id.tab_text3);

        tabViews[4] = activity.findViewById(R.id.tab_four);
        tabIcon4 = (IconfontView) activity.findViewById(R.id.tab_img4);
        tabText4 = (TextView) activity.findViewById(R.id.tab_text4);

        splashBackground = (RelativeLayout) activity.findViewById(R.id.splashBg);
        splashBackground.setVisibility(View.VISIBLE);
    }

    private void init() {

        toolbar.setTitleTextColor(activity.getResources().getColor(R.color.toolbar_text_color));
        toolbar.setTitle("");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logUmengEventWithData("search_button_click", "搜索按钮点击");
                AppUtils.openSearch(activity);
            }
        });

        //使用Toolbar代替ActionBar
        activity.setSupportActionBar(toolbar);

        // 设置5个Tabs监听事件
        for (int i = 0; i < this.tabViews.length; i++) {
            // Copied into a final local so that each anonymous listener captures its own index;
            // the loop variable itself cannot be captured.
            final int tabIndex = i;
            this.tabViews[i].setTag(i);
            this.tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectTab(tabIndex);
                }
            });
        }

        // Must be set before selectTab below, which uses it on every call. Fragments that the
        // manager restored after a rotation or process restore are taken back by their tags.
        fragmentManager = activity.getSupportFragmentManager();
        dailyFragment = (CheckinFragment) fragmentManager.findFragmentByTag(TAB_TAGS[0]);
        featuredFragment = (TodayFragment) fragmentManager.findFragmentByTag(TAB_TAGS[1]);
        foodFragment = (MealFragment) fragmentManager.findFragmentByTag(TAB_TAGS[2]);
        mineFragment = (MyInfoFragment) fragmentManager.findFragmentByTag(TAB_TAGS[3]);
        couponFragment = (ShopFragment) fragmentManager.findFragmentByTag(TAB_TAGS[4]);

        // 设置默认启动页
        if (DakaPrefs.isDakaDone()) {
            // Both branches open tab 1; only the first launch also records the flag with
            // markDakaDone.
            selectTab(1);

        }else {
            selectTab(1);
            DakaPrefs.markDakaDone(); // 标记已启动
        }

        initData();

        // A no-argument Handler posts to the current thread's looper, here the main thread, so
        // after 1000 ms the runnable can hide the splash view and then report the end of the
        // splash.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                splashBackground.setVisibility(View.GONE);
                //开屏结束
                ActivityUtils.onSplashFinished(activity);
            }
        }, 1000);
    }
    private void initData() {
    }

    /**
     * Opens one transaction per call and fills it inside the matching case. That case resets text
     * colors, hides all fragments, colors the chosen tab, adds its fragment under its tag on first
     * use or shows it otherwise, and updates both index fields. Example: from -1, selectTab(1)
     * creates a TodayFragment and adds it to R.id.container with tag "1". Calling selectTab(1)
     * again skips the case body and commits a transaction with nothing in it. An index outside 0
     * to 4 matches no case.
     */
    private void selectTab(int index) {
        // Stays empty unless a case body runs; the analytics event below is sent with it either
        // way.
        String label = "";
        // 每次tab的切换，都开启一个事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 0:
                // Skipped when tab 0 is already selected, so repeated taps add nothing to the
                // transaction.
                if(selectedTabIndex != 0) {
                    label = "打卡";
                    resetTabColors();
                    // Hiding every existing fragment before adding or showing the new one keeps
                    // the previous tab's fragment from staying visible in the container.
                    hideFragments(transaction);

                    // resetTabColors covers only the texts, so each case sets all five icon colors
                    // itself.
                    tabText0.setTextColor(colorPrimary);
                    tabIcon0.setTextColor(colorPrimary);
                    tabIcon1.setTextColor(colorNormal);
                    tabIcon2.setTextColor(colorNormal);
                    tabIcon3.setTextColor(colorNormal);
                    tabIcon4.setTextColor(colorNormal);

                    // Null means this tab was never shown and init recovered nothing for tag "0",
                    // so the fragment is created and added under that tag so that it can be found
                    // again later.
                    if (dailyFragment == null) {
                        dailyFragment = new CheckinFragment();
                        transaction.add(R.id.container, dailyFragment,TAB_TAGS[0]);
                    }else {
                        transaction.show(dailyFragment);
                    }
                    // 记录选择的Tab
                    currentTabIndex = 0;
                    selectedTabIndex = 0;
                }
                break;
            case 1:
                if(selectedTabIndex != 1) {
                    label = "精选";
                    resetTabColors();
                    hideFragments(transaction);

                    tabText1.setTextColor(colorPrimary);
                    tabIcon0.setTextColor(colorNormal);
                    tabIcon1.setTextColor(colorPrimary);
                    tabIcon2.setTextColor(colorNormal);
                    tabIcon3.setTextColor(colorNormal);
                    tabIcon4.setTextColor(colorNormal);

                    // Same lazy pattern as case 0: create and add with tag "1" on first use,
                    // otherwise show the kept instance.
                    if (featuredFragment == null) {
                        featuredFragment = new TodayFragment();
                        transaction.add(R.id.container, featuredFragment,TAB_TAGS[1]);
                    }else {
                        transaction.show(featuredFragment);
                    }
                    // 记录选择的Tab
                    currentTabIndex = 1;
                    selectedTabIndex = 1;
                }
                break;
            case 2:
                if(selectedTabIndex != 2) {
                    label = "美食";
                    resetTabColors();
                    hideFragments(transaction);

                    tabText2.setTextColor(colorPrimary);
                    tabIcon0.setTextColor(colorNormal);
                    tabIcon1.setTextColor(colorNormal);
                    tabIcon2.setTextColor(colorPrimary);
                    tabIcon3.setTextColor(colorNormal);
                    tabIcon4.setTextColor(colorNormal);

                    // Created once with tag "2"; later visits only show the hidden instance, so
                    // its state survives tab switches.
                    if (foodFragment == null) {
                        foodFragment = new MealFragment();
                        transaction.add(R.id.container, foodFragment,TAB_TAGS[2]);
                    }else {
                        transaction.show(foodFragment);
                    }
                    // 记录选择的Tab
                    currentTabIndex = 2;
                    selectedTabIndex = 2;
                }
                break;
            case 3:
                if(selectedTabIndex != 3) {
                    label = "我的";
                    resetTabColors();
                    hideFragments(transaction);

                    tabText3.setTextColor(colorPrimary);
                    tabIcon0.setTextColor(colorNormal);
                    tabIcon1.setTextColor(colorNormal);
                    tabIcon2.setTextColor(colorNormal);
                    tabIcon3.setTextColor(colorPrimary);
                    tabIcon4.setTextColor(colorNormal);

                    // First visit adds a new MyInfoFragment under tag "3"; any later visit shows
                    // the existing one.
                    if (mineFragment == null) {
                        mineFragment = new MyInfoFragment();

                        transaction.add(R.id.container, mineFragment,TAB_TAGS[3]);
                    }else {
                        transaction.show(mineFragment);
                    }
                    // 记录选择的Tab
                    currentTabIndex = 3;
                    selectedTabIndex = 3;
                }
                break;
            case 4:
                if(selectedTabIndex != 4) {
                    label = "优惠券";
                    resetTabColors();
                    hideFragments(transaction);

                    tabText4.setTextColor(colorPrimary);
                    tabIcon0.setTextColor(colorNormal);
                    tabIcon1.setTextColor(colorNormal);
                    tabIcon2.setTextColor(colorNormal);
                    tabIcon3.setTextColor(colorNormal);
                    tabIcon4.setTextColor(colorPrimary);

                    // First visit adds a new ShopFragment under tag "4"; any later visit shows the
                    // existing one.
                    if (couponFragment == null) {
                        couponFragment = new ShopFragment();
                        transaction.add(R.id.container, couponFragment,TAB_TAGS[4]);
                    }else {
                        transaction.show(couponFragment);
                    }
                    // 记录选择的Tab
                    currentTabIndex = 4;
                    selectedTabIndex = 4;
                }
                break;
        }

        //打点统计
        AppUtils.logUmengEventWithData("home_menu", label);

        //提交事务
        transaction.commit();
    }


    /**
     * 重置所有tab的文本颜色
     */
    private void resetTabColors() {
        // Icons are left alone here because every selectTab case sets each icon color explicitly.
        tabText0.setTextColor(colorNormal);
        tabText1.setTextColor(colorNormal);
        tabText2.setTextColor(colorNormal);
        tabText3.setTextColor(colorNormal);
        tabText4.setTextColor(colorNormal);
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs whose fragments have never been created or recovered, since
        // hide needs an existing fragment.
        if (dailyFragment != null) {
            transaction.hide(dailyFragment);
        }
        if (featuredFragment != null) {
            transaction.hide(featuredFragment);
        }
        if (foodFragment != null) {
            transaction.hide(foodFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (couponFragment != null) {
            transaction.hide(couponFragment);
        }
    }
}
