// Stand-in for Alibaba OpenIM ("YW") SDK's YWLoginParam: the account to log in. The IM cloud of the
// stand-in (see YWIMKit) checks the account only, so the password is not kept.
package com.alibaba.mobileim;

public class YWLoginParam {
    final String mUserId;

    private YWLoginParam(String userId) {
        mUserId = userId;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId);
    }
}
