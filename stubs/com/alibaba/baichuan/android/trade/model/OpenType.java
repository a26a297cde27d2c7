// Stand-in for the Baichuan trade SDK's OpenType: open in the native client or as a web page.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native,
    H5
}
