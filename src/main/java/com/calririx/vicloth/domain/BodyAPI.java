package com.calririx.vicloth.domain;

/**
 * Request body of body/update, sent as JSON; a null field is left out.
 */
public class BodyAPI {

    private String height;
    private String weight;
    private String waist;
    private String bust;
    private String gender;
    private String hairId;

    public BodyAPI(String height, String weight, String waist, String bust, String gender, String hairId) {
        this.height = height;
        this.weight = weight;
        this.waist = waist;
        this.bust = bust;
        this.gender = gender;
        this.hairId = hairId;
    }
}
