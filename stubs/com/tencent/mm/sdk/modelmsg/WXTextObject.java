// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which cannot be had here: a shared text.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
