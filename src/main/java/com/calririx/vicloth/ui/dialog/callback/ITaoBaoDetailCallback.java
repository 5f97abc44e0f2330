package com.calririx.vicloth.ui.dialog.callback;

/**
 * Receives the taoke id of the selected detail item.
 */
public interface ITaoBaoDetailCallback {

    void onSelect(String taokeId);
}
