// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android, stand-in: WeChat is not installed here): the answer to a payment request (type 5).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    @Override
    public int getType() {
        return 5;
    }
}
