package com.calririx.vicloth.ui.dialog.callback;

/**
 * Receives the URL of the selected detail item.
 */
public interface ITaoBaoDetailCallback {

    void onSelect(String url);
}
