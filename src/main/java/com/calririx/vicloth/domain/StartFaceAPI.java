package com.calririx.vicloth.domain;

/**
 * A ready-made face photo to start a role with.
 */
public class StartFaceAPI {

    private String icon;

    public String getIcon() {
        return icon;
    }
}
