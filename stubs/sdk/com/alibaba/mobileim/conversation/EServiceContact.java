// Stand-in for Alibaba OpenIM ("YW") SDK's EServiceContact: a shop's customer-service account.
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    private final String mId;

    public EServiceContact(String id, int groupId) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
