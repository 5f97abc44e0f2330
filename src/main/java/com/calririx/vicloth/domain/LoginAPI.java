/*
 * The login answer: besides the status and message of VResponse, it carries the user's numeric id,
 * session token, account, display name and icon. It has no setters.
 */
package com.calririx.vicloth.domain;

public class LoginAPI extends VResponse {

    private int id;
    private String token;
    private String account;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
