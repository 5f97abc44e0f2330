/*
 * Declares an empty class with no fields or methods.
 */
package com.calririx.vicloth.ui.model;

public class RenderCloth {
}
