/*
 * One reply click callback plus two String-returning methods that take reply text and time text.
 */
package com.calririx.vicloth.ui.handler;

import android.view.View;

public interface CommentItHandler {
    void doReply(View view);
    String replyContentFormat(String name, String reply);
    String commentTimeFormat(String time);
}
