package com.calririx.vicloth.domain;

/**
 * A Taobao offer of a cloth; taokeId opens its item page.
 */
public class TaoBaoClothDetailAPI {

    private String taokeId;
    private String detail;
    private String icon;
    private float price;
    private float discount;

    public String getTaokeId() {
        return taokeId;
    }

    public String getDetail() {
        return detail;
    }

    public String getIcon() {
        return icon;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }
}
