// Stand-in for the Baichuan trade SDK's affiliate (taoke) params.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String adzoneid;
    public Map<String, String> extraParams;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAdzoneid(String adzoneid) {
        this.adzoneid = adzoneid;
    }

    @Override
    public String toString() {
        return "AlibcTaokeParams [pid=" + pid + ", adzoneid=" + adzoneid + ", extraParams=" + extraParams + "]";
    }
}
