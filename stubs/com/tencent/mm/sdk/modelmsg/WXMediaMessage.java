// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which cannot be had here: the message of a
// share (title, description, thumbnail and one media object).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    /** The content of a message: a web page, a text or an image. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
