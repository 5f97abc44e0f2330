// Stand-in for Alibaba Baichuan trade SDK's AlibcShowParams (how a page is opened).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    public AlibcShowParams(OpenType openType, boolean needBack) {
        // The stand-in opens every page in the browser (OpenType.H5), so nothing is kept.
    }
}
