/*
 * Holds comment text and a hint as observable strings that a layout can bind to and update.
 */
package com.calririx.vicloth.ui.model;

import android.databinding.ObservableField;

public class Comment {
    public ObservableField<String> comment;
    public ObservableField<String> hint;

    public Comment() {
        comment = new ObservableField<>();
        hint = new ObservableField<>();
    }
}
