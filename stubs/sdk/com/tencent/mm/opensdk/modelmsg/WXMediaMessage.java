package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for the WeChat open SDK: the message shared, holding one media object. */
public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
