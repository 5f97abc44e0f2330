package com.calririx.vicloth.domain;

/**
 * One body measure of assets/body.json (height, weight, bust or waist) with its current value.
 */
public class Body {

    private String current;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }
}
