// Stand-in for the Baichuan trade SDK's page opened by URL.
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {
    public final String url;

    public AlibcPage(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AlibcPage [url=" + url + "]";
    }
}
