/*
 * Extends User with an observable code string. Both constructors create code empty, and the
 * two-argument one also prefills user and pwd through User.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Register extends User {

    public ObservableField<String> code;

    public Register() {
        this.code = new ObservableField<>();
    }

    public Register(String usr, String pwd) {
        super(usr, pwd);
        this.code = new ObservableField<>();
    }
}
