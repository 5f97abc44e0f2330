/*
 * Extends VResponse with three lists, banner, today and hot, each read and replaced whole through
 * its getter and setter, and null until set.
 */
package com.calririx.vicloth.domain;

import java.util.List;

public class ShopHomePageAPI extends VResponse{

    List<BannerAPI> banner;
    List<ClothAPI> today;
    List<HotAPI> hot;

    public List<BannerAPI> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerAPI> banner) {
        this.banner = banner;
    }

    public List<ClothAPI> getToday() {
        return today;
    }

    public void setToday(List<ClothAPI> today) {
        this.today = today;
    }

    public List<HotAPI> getHot() {
        return hot;
    }

    public void setHot(List<HotAPI> hot) {
        this.hot = hot;
    }
}
