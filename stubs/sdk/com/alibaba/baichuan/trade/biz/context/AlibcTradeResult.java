// Stand-in for Alibaba Baichuan trade SDK's AlibcTradeResult. The stand-in places no orders, so a
// result only says that the page was opened and carries nothing.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
