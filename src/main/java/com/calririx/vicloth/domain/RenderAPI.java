package com.calririx.vicloth.domain;

import java.util.List;

/**
 * A rendered look: one image URL per view angle.
 */
public class RenderAPI extends VResponse {

    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
