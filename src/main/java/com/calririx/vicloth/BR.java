package com.calririx.vicloth;

/**
 * Variable ids of the data-binding layouts (normally generated; kept by hand here). Alphabetical, _all = 0.
 */
public class BR {
    public static final int _all = 0;
    public static final int back = 1;
    public static final int data = 2;
    public static final int hander = 3;
    public static final int handler = 4;
    public static final int model = 5;
    public static final int register = 6;
    public static final int search = 7;
    public static final int searchHandler = 8;
    public static final int show = 9;
    public static final int slide = 10;
    public static final int user = 11;
}
