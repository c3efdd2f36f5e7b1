// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk:wechat-sdk-android, stand-in: WeChat is not installed here): a request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
