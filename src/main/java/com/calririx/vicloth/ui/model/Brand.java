/*
 * Holds url, profile and title as observable strings for data binding; each starts empty, so get()
 * returns null until a value is set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Brand {
    public ObservableField<String> url;
    public ObservableField<String> profile;
    public ObservableField<String> title;

    public Brand() {
        url = new ObservableField<>();
        profile = new ObservableField<>();
        title = new ObservableField<>();
    }
}
