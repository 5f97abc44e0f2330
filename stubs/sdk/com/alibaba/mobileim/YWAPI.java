// Stand-in for Alibaba OpenIM ("YW") SDK's YWAPI: hands out the IM kit of an account.
package com.alibaba.mobileim;

public class YWAPI {

    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit();
    }
}
