/*
 * Holds three observable flags, follow, wait and liked, and three observable strings, url, avatar
 * and role, for data binding. Each is created empty, so the flags read null rather than false
 * until set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class TryOnDetail {
    public ObservableField<Boolean> follow;
    public ObservableField<Boolean> wait;
    public ObservableField<Boolean> liked;
    public ObservableField<String> url;
    public ObservableField<String> avatar;
    public ObservableField<String> role;

    public TryOnDetail() {
        follow = new ObservableField<>();
        wait = new ObservableField<>();
        liked = new ObservableField<>();
        url = new ObservableField<>();
        avatar = new ObservableField<>();
        role = new ObservableField<>();
    }
}
