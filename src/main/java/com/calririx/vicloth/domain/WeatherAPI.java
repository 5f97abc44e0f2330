/*
 * A nested, read-only mirror of a weather answer: a list whose entries each hold a status and the
 * current conditions.
 */
package com.calririx.vicloth.domain;

import java.util.List;

/**
 * HeWeather v5 "now" answer: HeWeather5[0].status, .now.cond.txt, .now.tmp.
 */
public class WeatherAPI {

    private List<HeWeather> HeWeather5;

    public List<HeWeather> getHeWeather5() {
        return HeWeather5;
    }

    public static class HeWeather {
        /**
         * These are public fields with no accessors, and callers read them directly.
         */
        public String status;
        public Now now;
    }

    public static class Now {
        public Cond cond;
        /**
         * The temperature is kept as the raw string, not as a number.
         */
        public String tmp;
    }

    public static class Cond {
        public String txt;
    }
}
