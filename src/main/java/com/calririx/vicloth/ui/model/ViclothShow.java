/*
 * Holds the flags collected, wait and female plus the title and footer strings as observable
 * fields for data binding. All are created empty, so get() returns null until a value is set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class ViclothShow {
    public ObservableField<Boolean> collected;
    public ObservableField<Boolean> wait;
    public ObservableField<Boolean> female;
    public ObservableField<String> title;
    public ObservableField<String> footer;


    public ViclothShow() {
        collected = new ObservableField<>();
        wait = new ObservableField<>();
        female = new ObservableField<>();
        title = new ObservableField<>();
        footer = new ObservableField<>();
    }
}
