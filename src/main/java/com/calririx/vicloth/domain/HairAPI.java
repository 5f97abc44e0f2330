/*
 * Read-only holder of a hair style's id and picture URL, with no setters.
 */
package com.calririx.vicloth.domain;

public class HairAPI {

    private String hairId;
    private String url;

    public String getHairId() {
        return hairId;
    }

    public String getUrl() {
        return url;
    }
}
