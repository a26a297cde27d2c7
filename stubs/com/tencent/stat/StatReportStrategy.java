// Stand-in for Tencent MTA's StatReportStrategy: how reports are sent.
package com.tencent.stat;

public enum StatReportStrategy {
    PERIOD
}
