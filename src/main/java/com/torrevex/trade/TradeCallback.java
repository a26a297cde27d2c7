/*
 * Receives the outcome of an Alibaba Baichuan trade flow. On success it compares the result type
 * against the cart and payment types; onFailure takes an error code and message.
 */
package com.torrevex.trade;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public class TradeCallback implements AlibcTradeCallback {
    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {
        //判断是进了购物车还是支付宝钱包
        if( tradeResult.resultType.equals(AlibcResultType.TYPECART)){

        }
        else if(tradeResult.resultType.equals(AlibcResultType.TYPEPAY)){

        }

    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
