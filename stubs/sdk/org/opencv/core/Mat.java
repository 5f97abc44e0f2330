// Stand-in for OpenCV's org.opencv.core.Mat (native code can't run here). It holds an image's
// pixels in Java, one packed ARGB int per pixel, row by row.
package org.opencv.core;

public class Mat {
    private int mRows;
    private int mCols;
    private int[] mData = new int[0];

    public void create(int rows, int cols) {
        mRows = rows;
        mCols = cols;
        if (mData.length != rows * cols) {
            mData = new int[rows * cols];
        }
    }

    public int width() {
        return mCols;
    }

    public int height() {
        return mRows;
    }

    /** Copies pixels from (row, col) on into data; returns how many. */
    public int get(int row, int col, int[] data) {
        int start = row * mCols + col;
        int count = Math.min(data.length, mData.length - start);
        System.arraycopy(mData, start, data, 0, count);
        return count;
    }

    /** Copies data into the pixels from (row, col) on; returns how many. */
    public int put(int row, int col, int[] data) {
        int start = row * mCols + col;
        int count = Math.min(data.length, mData.length - start);
        System.arraycopy(data, 0, mData, start, count);
        return count;
    }
}
