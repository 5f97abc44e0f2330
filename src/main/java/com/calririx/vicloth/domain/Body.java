package com.calririx.vicloth.domain;

/**
 * One body measure of assets/body.json (height, weight, bust or waist) with its current value
 * and the range of whole values offered for it (MySpinnerPopWindow).
 */
public class Body {

    private String current;
    private int min;
    private int max;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
