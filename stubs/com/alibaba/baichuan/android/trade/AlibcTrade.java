// Stand-in for the Baichuan trade SDK's AlibcTrade: logs the page asked for and answers failure, nothing is bought.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    static final String TAG = "AlibcTrade";

    /**
     * The last page that show was asked to open.
     */
    public static AlibcBasePage lastShownPage;

    public static void show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                            AlibcTaokeParams taokeParams, Map<String, String> trackParams,
                            AlibcTradeCallback callback) {
        lastShownPage = page;
        Log.i(TAG, "show " + page + " " + showParams + " " + taokeParams + " track=" + trackParams);
        callback.onFailure(-1, "trade stand-in: nothing is bought");
    }
}
