package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for the WeChat open SDK: a web page link to share. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
