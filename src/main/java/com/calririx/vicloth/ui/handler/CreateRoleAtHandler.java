/*
 * Role screen callbacks; CreateRoleGuideActivity uses them to set gender and move on.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface CreateRoleAtHandler {
    void female(View view);

    void male(View view);

    void next(View view);
}
