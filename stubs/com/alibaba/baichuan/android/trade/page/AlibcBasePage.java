// Stand-in for the Baichuan trade SDK's page base: what AlibcTrade.show can open.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
