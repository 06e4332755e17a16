package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat open SDK: the WeChat app's answer, errCode 0 on success. */
public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
}
