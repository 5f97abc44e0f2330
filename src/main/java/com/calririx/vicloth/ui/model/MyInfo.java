/*
 * Holds avatar, phone and nickName as observable strings for data binding, each null until set.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class MyInfo {
    public ObservableField<String> avatar;
    public ObservableField<String> phone;
    public ObservableField<String> nickName;

    public MyInfo() {
        avatar = new ObservableField<>();
        phone = new ObservableField<>();
        nickName = new ObservableField<>();
    }
}
