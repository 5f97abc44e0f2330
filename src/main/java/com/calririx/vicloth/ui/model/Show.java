/*
 * Holds one observable show flag, inherited by Main, MyCollected, MyFollow and MyTryOn; it is null
 * until set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Show{
    public ObservableField<Boolean> show;

    public Show() {
        show = new ObservableField<>();
    }
}
