/*
 * Loads and edits the user's profile for UserInfoMoreAct, keeping the FUserInfoBean cached in
 * FCacheUtils as the single source the view reads from. getUserInfo serves the cache unless forced
 * or empty; otherwise it fetches, caches and redraws. editUserInfo sends the edit request and, on
 * success, patches only the non-empty fields into the cached record, so no refetch is needed.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.more;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

public class UserInfoMorePresenter extends BasePresent<IUserInfoMoreView, BaseModel> {

    public void getUserInfo(boolean forceRefersh) {
        // With forceRefersh false, a readable cached record is rendered and no request is made. A
        // ViewnullException from context() is treated like an empty cache and falls through to the
        // fetch.
        if (!forceRefersh) {
            FUserInfoBean fUserInfoBean = null;
            try {
                fUserInfoBean = FCacheUtils.getUserInfo(context());
            } catch (ViewnullException e) {
            }
            if (fUserInfoBean != null) {
                view().setUserInfo();
                return;
            }
        }
        doCommRequest(new REQ_Factory.GET_USERINFO_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FUserInfoBean>() {

            @Override
            public FUserInfoBean doMap(BaseResponse t) {
                // The parsed record replaces the cache; if getting the context fails, saving is
                // skipped but the view is still told to redraw.
                FUserInfoBean fUserInfoBean = (FUserInfoBean) FUserInfoBean.fromJSONAuto(t.datas,
                        FUserInfoBean.class);
                try {
                    FCacheUtils.saveUserInfo(context(), fUserInfoBean);
                } catch (ViewnullException e) {
                }
                return fUserInfoBean;
            }

            @Override
            public void onSuccess(FUserInfoBean t) throws Exception {
                view().setUserInfo();
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void editUserInfo(final String name, final String gender, final String birthday) {
        REQ_Factory.POST_EDIT_USERINFO_REQ post_edit_userinfo_req = new REQ_Factory.POST_EDIT_USERINFO_REQ();
        // Null or empty arguments become empty strings in the request.
        post_edit_userinfo_req.name = ToolUtils.isNull(name) ? "" : name;
        post_edit_userinfo_req.gender = ToolUtils.isNull(gender) ? "" : gender;
        post_edit_userinfo_req.birth = ToolUtils.isNull(birthday) ? "" : birthday;
        doCommRequest(post_edit_userinfo_req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse,
                BaseResponse>() {

            @Override
            public BaseResponse doMap(BaseResponse t) {
                return t;
            }

            @Override
            public void onSuccess(BaseResponse t) throws Exception {
                // Only arguments that are not empty overwrite cached fields; for example,
                // editUserInfo("", "", dateStr) changes birth alone.
                FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(context());
                if (userInfoBean != null) {
                    if (!ToolUtils.isNull(name))
                        userInfoBean.setName(name);
                    if (!ToolUtils.isNull(gender))
                        userInfoBean.setGender(gender);
                    if (!ToolUtils.isNull(birthday))
                        userInfoBean.setBirth(birthday);
                    FCacheUtils.saveUserInfo(context(), userInfoBean);
                    view().setUserInfo();
                } else {
                    // With no cached record to patch, forces a full fetch, which caches the record
                    // and redraws.
                    getUserInfo(true);
                }
            }

            @Override
            public void doStart() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

}
