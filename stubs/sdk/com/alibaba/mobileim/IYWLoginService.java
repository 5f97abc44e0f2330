// Stand-in for Alibaba OpenIM ("YW") SDK's IYWLoginService (see YWIMKit for what it answers).
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {

    void login(YWLoginParam param, IWxCallback callback);
}
