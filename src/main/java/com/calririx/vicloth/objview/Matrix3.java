/*
 * Keeps a 3x3 float matrix row by row in nine slots, copying the top-left 3x3 block from a square
 * source array.
 */
package com.calririx.vicloth.objview;

public class Matrix3 {

    private float[] data = new float[9];
    public Matrix3(){}
    public Matrix3(float[] mat){
        setMatrix3(mat);
    }

    public void setMatrix3(float[] mat){
        int size = mat.length;
        try {
            // Example: 16 values give order 4, so row 1 copies mat[4..6]; a short or non-square
            // array is only logged, leaving data unchanged.
            if (size < 9 || Math.sqrt(size) % 1 != 0) {
                throw new Exception("Invalid Matrix size");
            }
            int order = (int) Math.sqrt(size);
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    if (size >= 9) {
                        data[i * 3 + j] = mat[i * order + j];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float get(int num){
        if(num<0 || num >= data.length){
            throw new IndexOutOfBoundsException("Index out of bounds for Matrix3");
        }
        return data[num];
    }
}
