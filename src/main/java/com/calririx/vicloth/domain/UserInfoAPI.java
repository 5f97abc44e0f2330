package com.calririx.vicloth.domain;

/**
 * The user's stored role data; face is the URL of the face zip. Empty when unknown.
 */
public class UserInfoAPI {

    private String gender;
    private String face;
    private String height;
    private String weight;
    private String waist;
    private String hairId;

    public String getGender() {
        return gender;
    }

    public String getFace() {
        return face;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getWaist() {
        return waist;
    }

    public String getHairId() {
        return hairId;
    }
}
