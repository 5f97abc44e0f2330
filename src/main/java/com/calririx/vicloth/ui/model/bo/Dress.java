package com.calririx.vicloth.ui.model.bo;

/**
 * One dressed picture from DressUtil: the page position it belongs to (-1 when nothing was made)
 * and the path of the picture file.
 */
public class Dress {
    private final int pos;
    private final String file;

    public Dress(int pos, String file) {
        this.pos = pos;
        this.file = file;
    }

    public int getPos() {
        return pos;
    }

    public String getFile() {
        return file;
    }
}
