// Stand-in for Tencent MTA's StatSpecifyReportedInfo: the app key and channel a report carries.
package com.tencent.stat;

public class StatSpecifyReportedInfo {
    private String appKey;
    private String installChannel;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setInstallChannel(String installChannel) {
        this.installChannel = installChannel;
    }

    @Override
    public String toString() {
        return "appKey=" + appKey + " channel=" + installChannel;
    }
}
