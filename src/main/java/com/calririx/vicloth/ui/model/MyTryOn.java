/*
 * Adds nothing to Show and only carries the inherited observable show flag.
 */
package com.calririx.vicloth.ui.model;

public class MyTryOn extends Show{
}
