/*
 * Adds five click callbacks to the inherited back callback, each receiving the tapped View, with
 * no required order.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface TryOnDetailAtHandler extends Backable {
    void doFollow(View view);

    void authorDetail(View view);

    void doLiked(View view);

    void doComment(View view);

    void doShared(View view);
}
