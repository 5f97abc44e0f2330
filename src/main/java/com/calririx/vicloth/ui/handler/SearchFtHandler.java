/*
 * Two click callbacks, without the back callback the other screens inherit.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface SearchFtHandler {
    void doRubbish(View view);

    void cancel(View view);
}
