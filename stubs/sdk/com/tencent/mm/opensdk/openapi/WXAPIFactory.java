package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), sign-in and share: a shared message is
 * kept as {@link #lastShared}. For sign-in there is no WeChat
 * app, so sendReq(SendAuth.Req) answers at once as WeChat does, by starting the app's
 * {package}.wxapi.WXEntryActivity; its handleIntent hands a SendAuth.Resp with errCode 0 and the
 * authorization code of the System property {@value #CODE_PROPERTY} (default
 * {@value #DEFAULT_CODE}) to the handler.
 */
public final class WXAPIFactory {
    public static final String CODE_PROPERTY = "cityfurniture.wxCode";
    public static final String DEFAULT_CODE = "wxcode0001";
    private static final String EXTRA_CODE = "_stub_wx_auth_code";
    private static final String EXTRA_STATE = "_stub_wx_auth_state";

    /** The last message shared to WeChat (there is no WeChat app to show it), for tests. */
    public static volatile SendMessageToWX.Req lastShared;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof SendMessageToWX.Req) {
                    lastShared = (SendMessageToWX.Req) req;
                    return true;
                }
                if (!(req instanceof SendAuth.Req)) return false;
                String code = System.getProperty(CODE_PROPERTY);
                Intent intent = new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra(EXTRA_CODE, code == null || code.isEmpty() ? DEFAULT_CODE : code)
                        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_CODE)) return false;
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
