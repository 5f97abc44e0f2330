/*
 * Read-only holder of a pose's motion string and its picture URL.
 */
package com.calririx.vicloth.domain;

public class PoseAPI {

    private String motion;
    private String url;

    public String getMotion() {
        return motion;
    }

    public String getUrl() {
        return url;
    }
}
