/*
 * Holds the login kind and the WeChat or QQ login response that BindPhoneAct copies in, and can
 * send a request that binds a phone number to that third-party account. On success the server's
 * token is parsed, saved and used to finish login before the main screen opens.
 */
package com.qc.cityfurniture.app.module.mine.login.bindphone;

import com.qc.cityfurniture.app.module.main.VpMainAct;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.net.res.PostQQLoginResponse;
import com.qc.cityfurniture.app.net.res.PostWechatLoginResponse;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.FTokenUtils;

public class BindPhonePresenter extends BasePresent<IBindPhoneView, BaseModel> {
    public PostWechatLoginResponse wxResponse;
    public PostQQLoginResponse qqLoginResponse;
    public int type;
    private void doBindPhone(String phone){
        REQ_Factory.POST_DO_BINDPHONE_REQ req = new REQ_Factory.POST_DO_BINDPHONE_REQ();
        // The kind goes over as text, e.g. type 1 becomes "1".
        req.type = type+"";
        if(1==type){
            // Without the WeChat response there is no openid to send, so no request is made.
            if(wxResponse==null)return;
            req.param = wxResponse.wx_openid;
            req.nickname = wxResponse.nickname;
            req.headimgurl = wxResponse.headimgurl;
        }else if(2==type){
            if(qqLoginResponse==null)return;
            req.param = qqLoginResponse.qq_openid;
            req.nickname = qqLoginResponse.nickname;
            req.headimgurl = qqLoginResponse.headimgurl;
        }
        req.phone = phone;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse response) {
                return response;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                T(response.msg);
                // The token in datas is stored before doLoginSuccess uses it; a ViewnullException
                // from that call is dropped so the main screen still opens.
                FToken token = FToken.fromJSONAuto(response.datas,FToken.class);
                FTokenUtils.saveToken(token);
                try {
                    FTokenUtils.doLoginSuccess(context(),token);
                } catch (ViewnullException e) {
                }
                VpMainAct.openMainAct(context());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
