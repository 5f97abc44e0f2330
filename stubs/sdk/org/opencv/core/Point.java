// Stand-in for OpenCV's org.opencv.core.Point: a 2D point.
package org.opencv.core;

public class Point {
    public double x;
    public double y;
}
