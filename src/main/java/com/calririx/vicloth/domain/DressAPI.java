package com.calririx.vicloth.domain;

import java.util.List;

/**
 * How a cloth dresses the user: size range (min..max, fit 1 = the best size is in range), the
 * picture files of the dressed body, the zip holding them, and the 3D motion (fullAnge).
 */
public class DressAPI extends VResponse {

    private int min;
    private int max;
    private int fit;
    private List<String> body;
    private String zipUrl;
    private String zipName;
    private String fullAnge;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public int getFit() {
        return fit;
    }

    public List<String> getBody() {
        return body;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getZipName() {
        return zipName;
    }

    public String getFullAnge() {
        return fullAnge;
    }
}
