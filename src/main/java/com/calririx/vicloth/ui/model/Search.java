/*
 * Holds an observable search key and a showHistory flag, both null until set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Search {
    public ObservableField<String> key;
    public ObservableField<Boolean> showHistory;

    public Search() {
        key = new ObservableField<>();
        showHistory = new ObservableField<>();
    }
}
