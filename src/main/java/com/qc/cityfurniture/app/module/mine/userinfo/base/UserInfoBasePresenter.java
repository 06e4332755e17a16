/*
 * Loads, uploads and edits the user profile for IUserInfoBaseView, using FCacheUtils as the
 * hand-off: fetched data is saved to the cache, and the view's setUserInfo reads it from there. An
 * avatar change chains uploadImage, then editUserInfo with the returned url, then a forced
 * getUserInfo, then setUserInfo. A nickname change enters the same chain at editUserInfo.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.base;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseMulitRequest;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

import java.io.File;
import java.util.ArrayList;

public class UserInfoBasePresenter extends BasePresent<IUserInfoBaseView, BaseModel> {

    /**
     * force false serves the cached bean if one exists; force true always asks the server.
     */
    public void getUserInfo(final boolean force) {
        if (!force) {
            FUserInfoBean userInfoBean = null;
            // A ViewnullException is treated as a cache miss, so control falls through to the
            // request.
            try {
                userInfoBean = FCacheUtils.getUserInfo(context());
            } catch (ViewnullException e) {

            }
            if (userInfoBean != null) {
                view().setUserInfo();
                return;
            }
        }
        doCommRequest(new REQ_Factory.GET_USERINFO_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FUserInfoBean>() {

            @Override
            public void doStart() {

            }

            @Override
            public FUserInfoBean doMap(BaseResponse value) {
                // Parses datas into a bean and caches it here, before onSuccess runs, so
                // setUserInfo reads the new values. If the save throws, the bean is still returned
                // but the view reads the older cache.
                FUserInfoBean newLUserInfoBean = (FUserInfoBean) FUserInfoBean.fromJSONAuto(value.datas, FUserInfoBean.class);
                try {
                    FCacheUtils.saveUserInfo(context(), newLUserInfoBean);
                } catch (ViewnullException e) {

                }
                return newLUserInfoBean;
            }

            @Override
            public void onSuccess(FUserInfoBean value) throws Exception {
                view().setUserInfo();
            }

            // Errors are dropped; the view keeps whatever it last showed.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void uploadImage(File head_imgFile) {
        // A null or missing file returns without sending any request.
        if (head_imgFile == null || !head_imgFile.exists()) return;
        REQ_Factory.POST_UPLOAD_IMG_REQ req = new REQ_Factory.POST_UPLOAD_IMG_REQ();
        req.type = "1";
        req.baseMulitRequests = new ArrayList<>();
        // The file is sent as a multipart part named "img" with a wildcard image type.
        req.baseMulitRequests.add(new BaseMulitRequest("img", head_imgFile, "image/*"));
        this.doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void doStart() {

            }

            @Override
            public String doMap(BaseResponse tBaseResponse) {
                // The uploaded image's url is read from the "url" key of the datas JSON.
                return JSONObject.parseObject(tBaseResponse.datas).getString("url");
            }

            @Override
            public void onSuccess(String path) throws Exception {
                // Sends an empty nickname so that only the head image url is filled.
                editUserInfo("", path);
            }
        });
    }

    public void editUserInfo(String nickname, String head_img_url) {
        REQ_Factory.POST_EDIT_USERINFO_REQ req = new REQ_Factory.POST_EDIT_USERINFO_REQ();
        // Null or blank arguments become "", so the request never carries null fields.
        req.nickname = ToolUtils.isNull(nickname) ? "" : nickname;
        req.headimgurl = ToolUtils.isNull(head_img_url) ? "" : head_img_url;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {

            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse tBaseResponse) {
                return tBaseResponse;
            }

            @Override
            public void onSuccess(BaseResponse response) throws Exception {
                // Forces a fetch, because the cache still holds the values from before the edit.
                getUserInfo(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
