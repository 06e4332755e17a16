/*
 * Receives results that the WeChat SDK delivers to this activity. onCreate passes the launching
 * intent to the shared API held by WeChatUtils, with this activity as the event handler, and then
 * finishes right away. Authorization responses are forwarded to WeChatUtils.
 */
package com.qc.cityfurniture.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import framework.mvp1.base.util.WeChatUtils;

/**
 * 微信回调页：微信授权后打开本页，授权结果交给 WeChatUtils
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatUtils.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only authorization responses are passed on; requests and every other response type are
        // dropped without action.
        if (resp instanceof SendAuth.Resp) {
            WeChatUtils.getInstance().onAuthResp(this, (SendAuth.Resp) resp);
        }
    }
}
