// Stand-in for the Baichuan trade SDK's result type: added to cart or paid.
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART,
    TYPEPAY
}
