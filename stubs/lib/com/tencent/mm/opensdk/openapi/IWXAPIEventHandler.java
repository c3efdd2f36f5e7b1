// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android, stand-in: WeChat is not installed here): told of WeChat's requests and answers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
