// Stand-in for Alibaba OpenIM ("YW") SDK's chatting screen. No chat service is rebuilt: the screen
// names the customer-service contact and says that chat is not available.
package com.alibaba.mobileim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChattingActivity extends Activity {
    static final String ACTION = "com.alibaba.mobileim.action.CHATTING";
    static final String EXTRA_CONTACT = "contact";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_CONTACT) + "\n客服聊天服务不可用");
        setContentView(text);
    }
}
