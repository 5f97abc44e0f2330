/*
 * Item click callback plus a method that builds a String from two count strings.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface HomePageItemHandler {
    void onClick(View view);
    String getDetail(String likeCount, String cdnCount);
}
