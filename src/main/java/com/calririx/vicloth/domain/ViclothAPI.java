package com.calririx.vicloth.domain;

/**
 * A look (role) of the gallery and of search results; enable "0" means it can't be tried on.
 */
public class ViclothAPI {

    private String roleId;
    private String role;
    private String url;
    private String gender;
    private String enable;

    public String getRoleId() {
        return roleId;
    }

    public String getRole() {
        return role;
    }

    public String getUrl() {
        return url;
    }

    public String getGender() {
        return gender;
    }

    public String getEnable() {
        return enable;
    }
}
