/*
 * Play and next click callbacks sharing one observable play flag.
 */
package com.calririx.vicloth.ui.handler;

import android.databinding.ObservableBoolean;
import android.view.View;

public interface DetectGuideAtHandler {
    /**
     * Interface fields are implicitly public static final, so every implementer and binding sees
     * this same single ObservableBoolean.
     */
    ObservableBoolean play = new ObservableBoolean();

    void doPlay(View view);

    void doNext(View view);
}
