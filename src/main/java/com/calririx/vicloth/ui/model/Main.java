/*
 * Adds six observable strings for data binding to the inherited show flag; Show's constructor runs
 * first, so all seven fields exist once construction finishes.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Main extends Show{
    public ObservableField<String> searchKey;
    public ObservableField<String> collect;
    public ObservableField<String> printer;
    public ObservableField<String> share;
    public ObservableField<String> tmp;
    public ObservableField<String> city;


    /**
     * Every field starts empty, so bound views see null until a value is set.
     */
    public Main() {
        searchKey = new ObservableField<>();
        collect = new ObservableField<>();
        printer = new ObservableField<>();
        share = new ObservableField<>();
        tmp = new ObservableField<>();
        city = new ObservableField<>();
    }
}
