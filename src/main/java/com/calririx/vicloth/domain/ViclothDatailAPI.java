/*
 * Carries a collected string and a list of ViclothAPI items, both private, each reached only
 * through its getter and setter and null until set.
 */
package com.calririx.vicloth.domain;

import java.util.List;

public class ViclothDatailAPI {

    private String collected;

    public String getCollected() {
        return collected;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public List<ViclothAPI> getVicloth() {
        return vicloth;
    }

    public void setVicloth(List<ViclothAPI> vicloth) {
        this.vicloth = vicloth;
    }

    private List<ViclothAPI> vicloth;
}
