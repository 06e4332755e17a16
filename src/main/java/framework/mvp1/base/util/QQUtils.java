/*
 * Signs in with QQ and either logs the user in or binds QQ to the current account. doLogin lazily
 * creates the shared Tencent client, starts the SDK login, and on completion reads the openid. For
 * type 0 it then fetches the nickname and avatar URL and sends them with the openid through
 * WeChatUtils.thirdLogin; any other type hands the openid to WeChatUtils.bindThird with type "2".
 */
package framework.mvp1.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qc.cityfurniture.app.net.REQ_Factory;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 登录。QQ SDK 登录取得 openid：type 0 再取昵称头像调 Login/qqLogin（已绑定手机直接登录，否则去 BindPhoneAct），
 * 其它 type 用 openid 调 User/bindThirdLogin 绑定到当前账号（见 WeChatUtils）。
 */
public class QQUtils {
    public static final String APP_ID = "1100000000";
    private static final QQUtils instance = new QQUtils();
    /**
     * Created on the first doLogin and reused afterwards, bound to the application context rather
     * than to the caller.
     */
    private Tencent tencent;

    public static QQUtils getInstance() {
        return instance;
    }

    /**
     * @param type 0 登录，其它为绑定（调用方定义）
     */
    public void doLogin(final Context context, final int type) {
        if (tencent == null) {
            tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
        }
        // The context is cast to Activity because the SDK login needs one; a non-Activity context
        // throws ClassCastException here.
        tencent.login((Activity) context, "all", new Listener() {
            @Override
            public void onComplete(Object response) {
                // optString gives an empty string, not null, when the response has no openid.
                final String openid = ((JSONObject) response).optString("openid");
                if (type != 0) {
                    WeChatUtils.bindThird(context, "2", openid);
                    return;
                }
                // The user-info request reuses the token the login just stored in the client, so
                // it can only run after login completes.
                new UserInfo(context, tencent.getQQToken()).getUserInfo(new Listener() {
                    @Override
                    public void onComplete(Object info) {
                        JSONObject user = (JSONObject) info;
                        WeChatUtils.thirdLogin(context, new REQ_Factory.POST_DO_LOGIN_BYQQ_REQ(openid,
                                user.optString("nickname"), user.optString("figureurl_qq_2")));
                    }
                });
            }
        });
    }

    /**
     * SDK 替身直接回调登录结果，没有 SDK 回调需要转发
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Gives both callback objects empty onError and onCancel, so a failed or cancelled login or
     * user-info call ends without reaching thirdLogin or bindThird.
     */
    private abstract static class Listener implements IUiListener {
        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }
}
