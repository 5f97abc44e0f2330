/*
 * An empty public class with only a no-argument constructor and no other members.
 */
package com.calririx.vicloth.ui.handler;

public class DetectGuideAtHandler$ {
    public DetectGuideAtHandler$() {
    }
}
