// Stand-in for Alibaba OpenIM ("YW") SDK's YWIMKit. No chat service is rebuilt: the login service
// accepts every account and password at once (IWxCallback.onSuccess with no values, never onError),
// and the chatting intent opens ChattingActivity, a plain screen naming the contact and saying that
// chat is not available.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.conversation.EServiceContact;

public class YWIMKit {

    public IYWLoginService getLoginService() {
        return (param, callback) -> callback.onSuccess();
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return new Intent(ChattingActivity.ACTION).putExtra(ChattingActivity.EXTRA_CONTACT, contact.getId());
    }
}
