/*
 * Read-only holder of a version code and a version name, both kept as strings.
 */
package com.calririx.vicloth.domain;

public class VersionAPI {

    private String versionCode;
    private String versionName;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
