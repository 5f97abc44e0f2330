/*
 * Holds one observable slide string for data binding, null until set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Slide {

    public ObservableField<String> slide;

    public Slide() {
        slide = new ObservableField<>();
    }
}
