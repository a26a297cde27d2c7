/*
 * Prepares the home screen at startup. start has the view bind its widgets, runs the version-check
 * setup, makes sure food data exists and then schedules alarms. loadFoods asks the FoodModel
 * whether foods are stored. Only when none are found does it import them with importFromAsset and
 * hand the list to the storage calls; otherwise it only logs.
 */
package com.torrevex.activity_home;

import android.content.Context;

import com.torrevex.base.MyApplication;
import com.torrevex.bean.FoodItem;
import com.torrevex.model.FoodModel;
import com.torrevex.module_alarms.AlarmSetup;
import com.torrevex.util.AppUtils;
import com.raizlabs.android.dbflow.e.a.a.e_2;
import com.raizlabs.android.dbflow.e.a.a.g_2;
import com.raizlabs.android.dbflow.e.f_2;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter{

    private final String TAG="activity_home";
    private Context mContext;
    private FoodModel dbManager;
    private List<FoodItem> foodItems;
    private HomeContract.View2 view;


    public HomePresenter(Context mContext, HomeContract.View2 view) {
        this.mContext = mContext;
        this.view = view;
        this.dbManager = new FoodModel(mContext);
    }

    @Override
    public void start() {
        view.initViews();
        MyApplication.initVersionCheckBean();
        loadFoods();

        // 设置定时提醒
        AlarmSetup.scheduleAllAlarms(mContext);
    }

    /*获取food 数据*/
    @Override
    public void loadFoods() {
        // The import branch runs only when the model reports no foods, so later launches skip the
        // asset read.
        if (!dbManager.hasFoods()) {
            foodItems = dbManager.importFromAsset();
            AppUtils.logDebug(TAG, "本地没有数据，从外部db读取：" + foodItems.size() + "条");

            //这里更新dbflow数据库
            f_2.LE().d(new g_2<>(e_2.l(foodItems)));
        }else{
            AppUtils.logDebug(TAG, "读取dbflow数据!!");

        }
    }
}
