/*
 * Read-only search result holding a picture URL and a role string.
 */
package com.calririx.vicloth.domain;

public class SearchAPI {

    private String url;
    private String role;

    public String getUrl() {
        return url;
    }

    public String getRole() {
        return role;
    }
}
