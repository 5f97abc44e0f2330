/*
 * A write-only bean: each setter stores one field and no getter reads it back, so the fields are
 * reached only by whatever serializes the object. Fields that are never set stay null.
 */
package com.calririx.vicloth.domain;

/**
 * Request body of registration and of third-party login, sent as JSON.
 */
public class UserAPI {

    private String token;
    private String name;
    private String icon;
    private String phone;
    private String password;
    /**
     * The creation time is kept as a plain string, and this class neither checks nor formats it.
     */
    private String createtime;

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
