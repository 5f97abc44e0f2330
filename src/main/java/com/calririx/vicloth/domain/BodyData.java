/*
 * Holds two lists of Body entries, one for male and one for female, each null until its setter
 * runs.
 */
package com.calririx.vicloth.domain;

import java.util.List;

public class BodyData {

    List<Body> male;
    List<Body> female;

    public List<Body> getMale() {
        return male;
    }

    public void setMale(List<Body> male) {
        this.male = male;
    }

    public List<Body> getFemale() {
        return female;
    }

    public void setFemale(List<Body> female) {
        this.female = female;
    }

}
