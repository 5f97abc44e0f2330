// Stand-in for Alibaba Baichuan trade SDK's OpenType (H5: open the page as a web page).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5
}
