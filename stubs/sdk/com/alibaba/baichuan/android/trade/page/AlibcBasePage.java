// Stand-in for Alibaba Baichuan trade SDK's AlibcBasePage: a page of the Taobao shop, by its URL.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    public abstract String getUrl();
}
