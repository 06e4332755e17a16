package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ connect SDK (com.tencent.tauth.Tencent), sign-in only: there is no QQ app,
 * so login answers the listener at once on the main thread with {ret 0, openid, access_token,
 * expires_in}; the openid is the System property {@value #OPENID_PROPERTY} (default
 * {@value #DEFAULT_OPENID}). Nothing comes back through onActivityResult.
 */
public class Tencent {
    public static final String OPENID_PROPERTY = "cityfurniture.qqOpenid";
    public static final String DEFAULT_OPENID = "qqopenid0001";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String openid = System.getProperty(OPENID_PROPERTY);
                openid = openid == null || openid.isEmpty() ? DEFAULT_OPENID : openid;
                token.setOpenId(openid);
                token.setAccessToken("qq-access-" + openid);
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("openid", openid)
                            .put("access_token", token.getAccessToken()).put("expires_in", "7776000"));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
        return 0;
    }

    public QQToken getQQToken() {
        return token;
    }
}
