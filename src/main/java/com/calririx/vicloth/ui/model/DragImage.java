/*
 * Holds one observable footer string for data binding, null until set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class DragImage {

    public ObservableField<String> footer;

    public DragImage() {
        footer = new ObservableField<>();
    }
}
