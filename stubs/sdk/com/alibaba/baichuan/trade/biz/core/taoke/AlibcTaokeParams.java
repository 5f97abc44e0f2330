// Stand-in for Alibaba Baichuan trade SDK's AlibcTaokeParams (affiliate ids).
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        // The stand-in tracks no commission, so the ids are not kept.
    }
}
