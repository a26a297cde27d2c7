/*
 * Opens Alibaba Baichuan trade pages through AlibcTrade.show: an item by URL, an item by id, or
 * the user's order list. All three share display, taoke and ISV parameters held in static fields.
 * init() fills those fields and has to run before any show call, because each call passes them on.
 * Every call attaches a new TradeCallback.
 */
package com.torrevex.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.torrevex.trade.TradeCallback;

import java.util.HashMap;
import java.util.Map;

public class AlibcTradeHelper {

    private static Boolean isOpenByH5 = false;
    private static String sellerId = "YOUR_SELLER_ID";

    private static AlibcShowParams showParams;
    private static Map<String, String> isvParams;
    private static AlibcTaokeParams taokeParams = null;

    /**
     * Builds the shared parameters: native opening for item pages, an ISV code map, and taoke
     * params with pid, adzone id and an extra app-key entry. Calling it again replaces all three
     * objects.
     */
    public static void init() {
        showParams = new AlibcShowParams(OpenType.Native, false);
        isvParams = new HashMap<>();
        isvParams.put("isv_code", "appisvcode");

        taokeParams = new AlibcTaokeParams();
        taokeParams.setPid("YOUR_PID");
        taokeParams.setAdzoneid("YOUR_ADZONE_ID");
        taokeParams.extraParams = new HashMap<>();
        taokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");
    }

    public static void showItemPage(String url, Activity context) {
        // A null or empty URL shows a short toast and opens nothing.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "商品不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        AlibcPage page = new AlibcPage(url);
        AlibcTrade.show(context, page, showParams, taokeParams, isvParams
                , new TradeCallback()
        );
    }

    /**
     * 通过商品id查看商品详情
     */
    public static void showItemDetail(String itemId, Activity context) {
        // The id is trimmed, so surrounding spaces are dropped; itemId must not be null.
        AlibcDetailPage page = new AlibcDetailPage(itemId.trim());
        AlibcTrade.show(context, page, showParams, taokeParams, isvParams
                , new TradeCallback()
        );
    }

    /**
     * 查看我的订单
     */
    public static void showMyOrders(Activity context) {
        // This local H5 show-params shadows the static native one, so only the order list opens as
        // H5. Taoke and ISV params are still the shared ones from init().
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
        AlibcTrade.show(context, new AlibcMyOrdersPage(0, true), showParams,
                taokeParams, isvParams,
                new TradeCallback());
    }

}
