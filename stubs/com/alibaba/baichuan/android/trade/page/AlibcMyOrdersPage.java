// Stand-in for the Baichuan trade SDK's my-orders page (order tab, whether all orders show).
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    public final int status;
    public final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String toString() {
        return "AlibcMyOrdersPage [status=" + status + ", allOrder=" + allOrder + "]";
    }
}
