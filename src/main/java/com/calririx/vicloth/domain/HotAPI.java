package com.calririx.vicloth.domain;

import java.util.List;

/**
 * A hot brand block of the shop home: its head picture and its clothes.
 */
public class HotAPI {

    private Head head;
    private List<ClothAPI> cloth;

    public Head getHead() {
        return head;
    }

    public List<ClothAPI> getCloth() {
        return cloth;
    }

    public static class Head {

        private String url;
        private String logo;

        public String getUrl() {
            return url;
        }

        public String getLogo() {
            return logo;
        }
    }
}
