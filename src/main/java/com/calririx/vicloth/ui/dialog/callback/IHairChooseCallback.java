package com.calririx.vicloth.ui.dialog.callback;

/**
 * Receives the id of the chosen hair.
 */
public interface IHairChooseCallback {

     void OnHairSelect(String hairId);
}
