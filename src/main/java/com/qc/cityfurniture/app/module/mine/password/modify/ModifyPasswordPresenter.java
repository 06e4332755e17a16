/*
 * Validates password input and sends either a set-password or a change-password request, then
 * reports back to IModifyPasswordView. Both methods stop at the first failed check, passing a
 * string resource to T, and build the request only when every check passes. On success the
 * server's msg is passed to T and changeResult(true) is called; the response passes through doMap
 * unchanged.
 */
package com.qc.cityfurniture.app.module.mine.password.modify;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

public class ModifyPasswordPresenter extends BasePresent<IModifyPasswordView,BaseModel> {



    /**
     * Checks password with ToolUtils.isNull, then requires re_password to equal it exactly; for
     * example "abc" with "abd" gives modify_password_tx6 and no request.
     */
    public void doSetPassword(final String password, final String re_password) {

        if(ToolUtils.isNull(password)){
            T(R.string.forget_password_tx4);
            return;
        }
        if(!password.equals(re_password)){
            T(R.string.modify_password_tx6);
            return;
        }


        REQ_Factory.POST_SET_USER_PASSWORD_REQ req = new REQ_Factory.POST_SET_USER_PASSWORD_REQ();
        req.password = password;
        req.re_password = re_password;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse t) {
                return t;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse resp) throws Exception {
                T(resp.msg);
                view().changeResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }



    public void doChangePassword(String old_password, final String password, final String re_password) {

        // A rejected old password (per ToolUtils.isNull) reports the same forget_password_tx4
        // resource as a rejected new one.
        if(ToolUtils.isNull(old_password)){
            T(R.string.forget_password_tx4);
            return;
        }
        if(ToolUtils.isNull(password)){
            T(R.string.forget_password_tx4);
            return;
        }
        if(!password.equals(re_password)){
            T(R.string.modify_password_tx6);
            return;
        }

        // Unlike the set request, this one also carries old_password alongside the new pair.
        REQ_Factory.POST_CHANGE_USER_PASSWORD_BYORGIN_REQ req = new REQ_Factory.POST_CHANGE_USER_PASSWORD_BYORGIN_REQ();
        req.old_password=old_password;
        req.password = password;
        req.re_password = re_password;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse t) {
                return t;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse resp) throws Exception {
                T(resp.msg);
                view().changeResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }


}
