/*
 * Drives WeChat sign-in, binding and sharing, and holds the server calls that the QQ flow in
 * QQUtils also uses. loginWx records type in the singleton and sends an auth request; the WeChat
 * SDK later delivers the result to an entry activity, which must call onAuthResp, and that reads
 * the stored type to send the code to thirdLogin or to bindThird. thirdLogin logs in when the
 * server returns a token and otherwise opens the phone-binding screen, while bindThird shows the
 * server message and posts a bind event on EventBus. Because type is one field, a second loginWx
 * before the first answer arrives decides how that first answer is handled.
 */
package framework.mvp1.base.util;

import android.app.Activity;
import android.content.Context;

import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.module.mine.login.bindphone.BindPhoneAct;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.res.PostQQLoginResponse;
import com.qc.cityfurniture.app.net.res.PostWechatLoginResponse;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseRequest;
import framework.mvp1.base.net.BaseResponse;

/**
 * 微信登录/分享。登录经微信 SDK 的 SendAuth 取授权 code，微信把结果交给 WXEntryActivity，再回到 onAuthResp：
 * type 0 用 code 调 Login/wxLogin（已绑定手机的账号直接登录，否则进入 BindPhoneAct 绑定手机），
 * 其它 type 用 code 调 User/bindThirdLogin 绑定到当前账号，成功后发 BindTirdAccountEvent。
 * 分享：把网页链接作为 SendMessageToWX 发给微信（会话）。
 */
public class WeChatUtils {
    public static final String APP_ID = "wx00000000cityfurniture";
    private static final WeChatUtils instance = new WeChatUtils();
    /**
     * Set by loginWx and read by onAuthResp; it stays set between flows, so onAuthResp relies on a
     * loginWx call having come first.
     */
    private int type;

    public static WeChatUtils getInstance() {
        return instance;
    }

    public IWXAPI getApi() {
        // Creates and registers a fresh API object on every call, using the application context
        // from MyApplication.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getApp(), APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * @param type 0 登录，其它为绑定（调用方定义）
     */
    public void loginWx(int type) {
        this.type = type;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat OAuth scope for reading the user's profile; state is
        // echoed back with the response.
        req.scope = "snsapi_userinfo";
        req.state = "cityfurniture";
        getApi().sendReq(req);
    }

    /**
     * WXEntryActivity 收到的授权结果
     */
    public void onAuthResp(Activity activity, SendAuth.Resp resp) {
        // Cancelled, denied or failed authorisations end here with no message to the user.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        if (type == 0) {
            thirdLogin(activity, new REQ_Factory.POST_DO_LOGIN_BYWECHAT_REQ(resp.code));
        } else {
            // "1" marks a WeChat code for bindThird, just as QQUtils passes "2" with a QQ openid.
            bindThird(activity, "1", resp.code);
        }
    }

    public void shareInviteUrl(Context context, String url, String title) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // WXSceneSession sends the link to a chat rather than to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // A false result from sendReq shows the not-installed toast whatever the cause of the
        // failure.
        if (!getApi().sendReq(req)) {
            T.showShort(context, "未安装微信客户端");
        }
    }

    /**
     * 微信/QQ 登录的返回：datas 带 token 即已绑定手机，直接登录；否则带着返回去绑定手机
     */
    static void thirdLogin(final Context context, BaseRequest request) {
        BasePresent.doStaticCommRequest(context, request, false, true, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }

            @Override
            public BaseResponse doMap(BaseResponse response) {
                // Passes the response through unchanged, so onSuccess sees the concrete response
                // class the request produced.
                return response;
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // datas is parsed as an FToken; a missing object or an empty token string means
                // the third-party account has no phone bound yet.
                FToken token = FToken.fromJSONAuto(response.datas, FToken.class);
                if (token == null || ToolUtils.isNull(token.getToken())) {
                    // The concrete response class picks the binding screen; any response that is
                    // not a PostWechatLoginResponse is cast to the QQ one.
                    if (response instanceof PostWechatLoginResponse) {
                        BindPhoneAct.openActByWx(context, (PostWechatLoginResponse) response);
                    } else {
                        BindPhoneAct.openActByQQ(context, (PostQQLoginResponse) response);
                    }
                    return;
                }
                // The token is saved before doLoginSuccess runs and the main screen opens, so both
                // see the logged-in state.
                FTokenUtils.saveToken(token);
                FTokenUtils.doLoginSuccess(context, token);
                VpMainAct.openMainAct(context);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 把第三方账号绑定到当前登录的账号（type 1 微信 code，2 QQ openid）
     */
    static void bindThird(final Context context, String type, String param) {
        BasePresent.doStaticCommRequest(context, new REQ_Factory.POST_DO_BIND_THIRDACCOUNT_REQ(type, param), false, true,
                new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
                    @Override
                    public void doStart() {
                    }

                    @Override
                    public BaseResponse doMap(BaseResponse response) {
                        return response;
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Shows the server's message as it is; a null or empty msg shows nothing,
                        // because T skips it.
                        T.showShort(context, response.msg);
                        // Posted only on success, so subscribers learn that the current account
                        // now has the third-party login attached.
                        EventBus.getDefault().post(new CEventUtils.BindTirdAccountEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
