/*
 * Holds two observable flags, showTryOn and login, and four observable strings for data binding.
 * The constructor creates each field empty, so the flags read null rather than false until set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Pumpkin {

    public ObservableField<Boolean> showTryOn;
    public ObservableField<String> portrait;
    public ObservableField<String> score;
    public ObservableField<String> title;
    public ObservableField<String> nickeName;
    public ObservableField<Boolean> login;


    public Pumpkin() {
        showTryOn = new ObservableField<>();
        portrait = new ObservableField<>();
        score = new ObservableField<>();
        title = new ObservableField<>();
        nickeName = new ObservableField<>();
        login = new ObservableField<>();
    }
}
