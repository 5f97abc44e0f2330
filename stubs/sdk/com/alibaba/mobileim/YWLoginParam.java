// Stand-in for Alibaba OpenIM ("YW") SDK's YWLoginParam. The stand-in's login checks nothing (see
// YWIMKit), so the account and password are not kept.
package com.alibaba.mobileim;

public class YWLoginParam {

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam();
    }
}
