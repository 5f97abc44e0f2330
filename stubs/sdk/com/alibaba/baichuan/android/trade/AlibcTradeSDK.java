// Stand-in for Alibaba Baichuan trade SDK's AlibcTradeSDK (sic "destory", the SDK's own name).
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {

    public static void destory() {
        // The stand-in keeps no session, so there is nothing to release.
    }
}
