/*
 * Read-only holder of a brand's logo and profile strings; nothing here sets them.
 */
package com.calririx.vicloth.domain;

public class BrandAPI {

    private String logo;
    private String profile;

    public String getLogo() {
        return logo;
    }

    public String getProfile() {
        return profile;
    }
}
