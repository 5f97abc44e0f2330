/*
 * Holds observable user and pwd strings for data binding; the no-argument constructor leaves both
 * null and the two-argument one fills them. It extends BaseObservable, but changes are signalled
 * by each ObservableField itself.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public class User extends BaseObservable {
    public ObservableField<String> user;
    public ObservableField<String> pwd;


    public User() {
        this.user = new ObservableField<>();
        this.pwd = new ObservableField<>();
    }

    public User(String usr, String pwd) {
        this.user = new ObservableField<>();
        this.pwd = new ObservableField<>();
        this.user.set(usr);
        this.pwd.set(pwd);
    }

}
