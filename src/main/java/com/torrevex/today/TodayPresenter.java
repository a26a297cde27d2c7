/*
 * Connects TodayView to FoodModel. start sets up the view and schedules a check of
 * MyApplication.mVersionCheck five seconds later. loadFoods pushes a page for the "今日" key to the
 * view, and updateLike writes a like flag. The check may show a promotion dialog, limited by a
 * saved time, or an update dialog. Both dialogs share one listener that opens a download URL built
 * from the same array.
 */
package com.torrevex.today;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.torrevex.BuildConfig;
import com.torrevex.base.MyApplication;
import com.torrevex.bean.FoodItem;
import com.torrevex.model.FoodModel;
import com.torrevex.util.AppUtils;
import com.torrevex.util.PreferenceHelper;

public class TodayPresenter implements TodayContract.Presenter {

    private TodayView view;
    private Context mContext;
    private FoodModel foodModel;

    public TodayPresenter(Context mContext, TodayView view) {

        this.mContext = mContext;
        this.view = view;
        this.foodModel = new FoodModel(mContext);
    }


    @Override
    public void start() {
        view.initViews();
        // Runs after 5000 ms on the Handler's looper. Any exception from checkPrompts, such as a
        // missing array entry or a number that fails to parse, is printed and dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    checkPrompts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);
    }

    private DialogInterface.OnClickListener storeClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 跳转
            String url;
            // When entry 5 is "true", entry 6 is appended to the base URL; otherwise the
            // application id is.
            if (MyApplication.mVersionCheck[5].equals("true")) {
                url = MyApplication.UPDATE_URL + MyApplication.mVersionCheck[6];
                AppUtils.logUmengEventWithData("version_update", "精选－跳转下载" + MyApplication.mVersionCheck[6]);
            } else {
                url = MyApplication.UPDATE_URL + BuildConfig.APPLICATION_ID;
                AppUtils.logUmengEventWithData("version_update", "精选－跳转下载更新");
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    };

    /**
     * The promotion branch needs a non-null array longer than 1 with entry 5 equal to "true".
     * Otherwise the update branch needs entry 0 to be "true", entry 1 to be greater than
     * VERSION_CODE, and entry 2 to be "true".
     */
    private void checkPrompts() {
        if (MyApplication.mVersionCheck != null && MyApplication.mVersionCheck.length > 1
                && MyApplication.mVersionCheck[5].equals("true")) {
            // 推广
            String prompt = MyApplication.mVersionCheck[7];
            String message = MyApplication.mVersionCheck[8];
            AppUtils.logUmengEventWithData("version_update", "精选－显示推广框");
            long lastTime = (long) PreferenceHelper.get(mContext, "AdLastTime", 0l);
            long adInterval = Long.parseLong(MyApplication.mVersionCheck[9]);
            // Entry 9 is an interval in hours. For example, "24" gives 60 * 60 * 1000 * 24 =
            // 86,400,000 ms. The time is saved only when the dialog is shown, so the interval
            // counts from the last display.
            if (System.currentTimeMillis() - lastTime > 60l * 60l * 1000l * adInterval) {
                AppUtils.showUpdateDialog(mContext, prompt, message, true, true, storeClickListener);
                PreferenceHelper.put(mContext, "AdLastTime", System.currentTimeMillis());
            }

        } else if (MyApplication.mVersionCheck != null && MyApplication.mVersionCheck[0].equals("true") && Integer.parseInt(MyApplication.mVersionCheck[1]) > BuildConfig.VERSION_CODE && MyApplication.mVersionCheck[2].equals("true")) {
            // 更新
            String prompt = MyApplication.mVersionCheck[3];
            String message = MyApplication.mVersionCheck[4];
            AppUtils.logUmengEventWithData("version_update", "精选－显示升级框");
            AppUtils.showUpdateDialog(mContext, prompt, message, true, false, storeClickListener);
        }
    }

    @Override
    public void loadFoods() {
        // "今日" is also the preference key for the saved page position. false selects plain paging
        // rather than paging by type.
        view.showFoods(foodModel.loadPage("今日", false));
    }

    @Override
    public void updateLike(FoodItem food, String isLike) {
        foodModel.setLike(food, isLike);
    }
}
