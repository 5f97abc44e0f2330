package com.calririx.vicloth.ui.dialog.callback;

/**
 * Receives the picture string of the chosen hair.
 */
public interface IHairChooseCallback {

     void OnHairSelect(String pic);
}
