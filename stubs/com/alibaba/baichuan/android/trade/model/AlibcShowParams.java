// Stand-in for the Baichuan trade SDK's show params.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public final OpenType openType;
    public final boolean isClose;

    public AlibcShowParams(OpenType openType, boolean isClose) {
        this.openType = openType;
        this.isClose = isClose;
    }

    @Override
    public String toString() {
        return "AlibcShowParams [openType=" + openType + ", isClose=" + isClose + "]";
    }
}
