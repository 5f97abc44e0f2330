/*
 * Holds three observable flags, collected, wait and female, for data binding; each starts unset,
 * so get() returns null, not false.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class ViclothDetail {
    public ObservableField<Boolean> collected;
    public ObservableField<Boolean> wait;

    public ObservableField<Boolean> female;

    public ViclothDetail() {
        collected = new ObservableField<>();
        wait = new ObservableField<>();
        female = new ObservableField<>();
    }
}
