/*
 * Holds one observable female flag; it starts unset, so get() returns null, not false.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Gender {

    public ObservableField<Boolean> female;

    public Gender() {
        female = new ObservableField<>();
    }
}
