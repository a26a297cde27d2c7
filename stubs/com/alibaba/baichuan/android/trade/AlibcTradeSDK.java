// Stand-in for the Baichuan trade SDK's AlibcTradeSDK: init succeeds at once, nothing to set up.
package com.alibaba.baichuan.android.trade;

import android.content.Context;
import android.util.Log;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Context context, AlibcTradeInitCallback callback) {
        Log.i(AlibcTrade.TAG, "asyncInit");
        callback.onSuccess();
    }
}
