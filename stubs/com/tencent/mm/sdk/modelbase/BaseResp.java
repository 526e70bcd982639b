// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which cannot be had here: WeChat's answer to
// a request. errCode 0 is success, -2 the user cancelled, -4 refused.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
