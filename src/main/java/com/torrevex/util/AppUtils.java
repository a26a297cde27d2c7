/*
 * Static helpers used across the app. They start screens through intents, send analytics events to
 * Umeng and Tencent MTA, and resolve remote config values against a local preference cache. They
 * also rank daily check-in data and convert between dp, px and sp. Many helpers read
 * MyApplication.sApplication, so that field must be set before they run. Screen helpers build an
 * Intent, put ids or list settings in a Bundle under fixed keys, and start the activity from the
 * given context.
 */
package com.torrevex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;

import com.torrevex.activity_daka_record.DakaRecordActivity;
import com.torrevex.activity_fooddetails.FoodDetailsActivity;
import com.torrevex.activity_foodlist.FoodListActivity;
import com.torrevex.activity_home.HomeActivity;
import com.torrevex.activity_search.SearchActivity;
import com.torrevex.activity_shop_search.ShopSearchActivity;
import com.torrevex.base.MyApplication;
import com.torrevex.bean.DakaBean;
import com.online.config.OnlineConfig;
import com.online.config.OnlineConfigListener;
import com.tencent.stat.StatConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

public class AppUtils {

    public static int modeMeal = 0;
    public static int modeLiked = 1;
    public static int modeViewed = 2;
    public static void openHome(Context context) {
        Intent intent = new Intent(context,HomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context, such as the
        // application object.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openDakaRecord(Context context) {
        Intent intent = new Intent(context,DakaRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * listType and listName travel as extras under the keys list_type and list_name;
     * FoodListActivity has to read the same keys.
     */
    public static void openFoodList(Context context,int listType,String listName){
        Intent intent = new Intent(context,FoodListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("list_type",listType);
        bundle.putString("list_name",listName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Consumes a pending push value at most once. A non-empty value is parsed as a food id and its
     * details screen opens; a null or empty value does nothing.
     */
    public static void openPendingPush(Context context){
        if( MyApplication.sPushOpenValue != null && MyApplication.sPushOpenValue.length() > 0){
            String id = MyApplication.sPushOpenValue;
            //open it
            MyApplication.sPushOpenValue = "";
            try {
                long foodId = Long.parseLong(id);
                openFoodDetails(context,foodId);
            }catch (Exception ex){}

        }
    }

    public static void openFoodDetails(Context context, long foodId) {
        Intent intent = new Intent(context,FoodDetailsActivity.class);
        Bundle bundle=new Bundle();
        bundle.putLong("foodId", foodId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openSearch(Context context) {
        Intent intent = new Intent(context,SearchActivity.class);
        context.startActivity(intent);
    }

    public static void openShopSearch(Context context) {
        Intent intent = new Intent(context,ShopSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Looks at up to 10 running tasks and returns true if any task's base activity class name
     * contains className. This is a substring match, so a short name can also match other classes.
     */
    public static boolean isActivityRunning(Context context, String className) {
        if (className == null || className.length() == 0) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(10);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getClassName().contains(className)) { // 说明它已经启动了
                return true;
            }
        }
        return false;
    }

    public static String getStringRes(int resId){
        return MyApplication.sApplication.getString(resId);
    }

    /**
     * Shows an update dialog. The cancel button appears only when canCancel is true. There is one
     * positive button wired to listener, labelled as a download when isUnstable is true and as an
     * upgrade otherwise.
     */
    public static void showUpdateDialog(Context context,String title, String content, boolean canCancel, boolean isUnstable,DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(content);
        if (canCancel) {
            dialogBuilder.setNegativeButton("取消", null);
        }

        if( isUnstable ){
            dialogBuilder.setPositiveButton("去下载",listener);
        }else {
            dialogBuilder.setPositiveButton("更新升级",listener);
        }

        dialogBuilder.show();
    }


    public static void logDebug(String key, String value) {
    }

    public static void logUmengEvent(String eventId){
        logDebug("UmengLog","eventId:"+eventId);
        MobclickAgent.onEvent(MyApplication.sApplication,eventId);
    }
    /**
     * Sends the event twice: to Umeng with data as its value, and to the Tencent tracker with data
     * as the property "name".
     */
    public static void logUmengEventWithData(String eventId,String data){
        logDebug("UmengLog","eventId:"+eventId+"  data:"+data);
        MobclickAgent.onEvent(MyApplication.sApplication,eventId,data);
        Properties properties = new Properties();
        properties.setProperty("name",data);
        StatTracker.getInstance(MyApplication.sApplication).trackEvent(eventId, properties);
    }

    /**
     * Reads the cached "update" online-config value before requesting a refresh, and the refresh
     * callback does nothing. So this call never returns what that refresh fetches; a fresh value
     * can only appear on a later call.
     */
    public static String checkUpdate(String cacheKey,String defaultValue){
        String updateInfo = OnlineConfig.getConfigParams(MyApplication.sApplication,"update");
        OnlineConfig.update(MyApplication.sApplication, new OnlineConfigListener() {
            @Override
            public void onDataReceived(JSONObject jsonObject) {

            }
        });
        return updateInfo;
    }

    /**
     * Treats defaultValue as "not set" in both MTA custom properties and the preference cache.
     * Example with default "0": MTA "1" and cache "0" stores and returns "1". MTA "0" and cache
     * "2" returns "2". Both "0" returns "0". Both set returns the MTA value and overwrites the
     * cache.
     */
    public static String resolveConfigValue(String key,String defaultValue){
        String mtaValue = StatConfig.getCustomProperty(key, defaultValue);
        String cacheValue = (String)PreferenceHelper.get(MyApplication.sApplication, key, defaultValue);
        if (mtaValue.equals(defaultValue) && cacheValue.equals(defaultValue)) {
            return defaultValue;
        } else if (!mtaValue.equals(defaultValue) && cacheValue.equals(defaultValue)) {
            PreferenceHelper.put(MyApplication.sApplication, key, mtaValue);
            return mtaValue;
        } else if (mtaValue.equals(defaultValue) && !cacheValue.equals(defaultValue)) {
            return cacheValue;
        }else if(mtaValue.equals(defaultValue)&&cacheValue.equals(defaultValue)){
            return "";
        }else {
            PreferenceHelper.put(MyApplication.sApplication, key, mtaValue);
            return mtaValue;
        }
    }

    /**
     * 青铜 <= 20
     白银 20 <x <= 40
     黄金 40 <x <= 60
     钻石 60 <x <= 80
     铂金 80<x < 100
     王者 >= 100
     其余 还需努力！
     */
    public static String getDakaRank(DakaBean entity){
        // A null entity gets the "keep trying" text. Otherwise the score from getDakaScore picks a
        // rank. Example: score 45 falls in 40 < x <= 60 and returns 黄金.
        if(entity != null){
            int total = getDakaScore(entity);

            if(total <= 20)
                return "青铜";
            else if(total>20 && total<= 40)
                return "白银";
            else if(total >40 && total<= 60)
                return "黄金";
            else if(total >60 && total<= 80)
                return "钻石";
            else if(total >80 && total< 100)
                return "铂金";
            else if(total >= 100)
                return "王者";
            return "还需努力！";
        }else {
            return "还需努力！";
        }

    }

    /**
     * The points that getDakaRank ranks, out of 100.
     */
    public static int getDakaScore(DakaBean entity){
        // Flags count only when equal to 1: zaoqi 8, zaodian 8, lingshi 6, noeat 7. Positive
        // counts add zhanli×3, heshui×4 and yundong×10. Example: zaoqi=1, heshui=5, yundong=2
        // gives 8+20+20 = 48. Counts have no cap, so the total can pass 100. entity must not be
        // null.
        int total = 0;
        if(entity.zaoqi==1)
            total += 8;
        if(entity.zaodian==1)
            total += 8;
        if(entity.lingshi==1)
            total += 6;
        if(entity.noeat==1)
            total += 7;

        if(entity.zhanli>0)
            total += (entity.zhanli*3);
        if(entity.heshui>0)
            total += (entity.heshui*4);

        if(entity.yundong>0)
            total += (entity.yundong*10);
        return total;
    }

    public static void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * dp转换成px
     */
    public static int dip2px(Context context, float dpValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5f before the int cast rounds positive values to the nearest pixel. Example:
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }

    /**
     * dp转换成px
     */
    public static float dipToPxFloat(Resources res, float dpValue) {
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        // Adds the same 0.5f but keeps the float, so 10dp at density 2.75 gives 28.0 rather than
        // 27.5.
        return dpValue * displayMetrics.density + 0.5f;
    }

    /**
     * px转换成dp
     */
    public static int pxToDip(Context context, float pxValue) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: 100px at density 3 gives 33.33 + 0.5 = 33.83, cast to 33.
        return (int) (pxValue / displayMetrics.density + 0.5f);
    }

    /**
     * 将sp值转换为px值
     */
    public static float spToPx(Resources res, float spValue) {
        float fontScale = res.getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the result follows that setting.
        // No rounding is applied.
        return (spValue * fontScale);
    }
}
