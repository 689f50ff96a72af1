// Stand-in for the WeChat SDK's shared message: the fields the app's share code fills in.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What the message carries (here only a web page). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
