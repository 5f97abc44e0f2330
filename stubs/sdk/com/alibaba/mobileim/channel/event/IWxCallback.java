// Stand-in for Alibaba OpenIM ("YW") SDK's IWxCallback.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int code, String info);
}
