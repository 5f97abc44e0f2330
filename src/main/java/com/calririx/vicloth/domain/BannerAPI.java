/*
 * Read-only holder of a banner's picture URL and its brand id.
 */
package com.calririx.vicloth.domain;

public class BannerAPI {

    private String url;
    private String brandId;

    public String getUrl() {
        return url;
    }

    public String getBrandId() {
        return brandId;
    }
}
