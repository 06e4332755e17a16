/*
 * Runs the portrait change as a chain of three requests. uploadImage sends the file and extracts
 * the stored image URL, editUserInfo writes that URL as the user's headimgurl, and getUserInfo
 * refetches the full user record, caches it through FCacheUtils and tells the view to redraw from
 * the cache. Each step starts only from the previous step's onSuccess. Every onError and doStart
 * is empty, so a failure at any step ends the chain with no feedback.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.logo;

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

public class UserLogoDetailPresenter extends BasePresent<IUserLogoDetailView, BaseModel> {

    public void getUserInfo() {
        
        // Always goes to the network; doMap parses t.datas into an FUserInfoBean and stores it,
        // and onSuccess then asks the view to re-read the cache.
        doCommRequest(new REQ_Factory.GET_USERINFO_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FUserInfoBean>() {

            @Override
            public FUserInfoBean doMap(BaseResponse t) {
                FUserInfoBean fUserInfoBean = (FUserInfoBean) FUserInfoBean.fromJSONAuto(t.datas,FUserInfoBean.class);
                // A ViewnullException from context() only skips caching; the parsed bean is still
                // returned.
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

    public void uploadImage(File imagePath) {
        // A null or missing file ends the upload with no request and no feedback.
        if (imagePath == null || !imagePath.exists()) return;

        REQ_Factory.POST_UPLOAD_IMG_REQ popup_uplogimg_req = new REQ_Factory.POST_UPLOAD_IMG_REQ();
        popup_uplogimg_req.type = "1";
        popup_uplogimg_req.baseMulitRequests = new ArrayList<>();
        popup_uplogimg_req.baseMulitRequests.add(new BaseMulitRequest("img", imagePath, "image/*"));

        doCommRequest(popup_uplogimg_req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse, String>() {
            @Override
            public String doMap(BaseResponse t) {
                // Reads the url key from the JSON in t.datas; that string becomes the new
                // headimgurl.
                JSONObject jsonObject = JSONObject.parseObject(t.datas);
                return jsonObject.getString("url");
            }

            @Override
            public void onSuccess(String t) throws Exception {
                editUserInfo(t);
            }
            @Override
            public void doStart() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void editUserInfo(String headimgurl) {

        REQ_Factory.POST_EDIT_USERINFO_REQ post_edit_userinfo_req = new REQ_Factory.POST_EDIT_USERINFO_REQ();

        // Only headimgurl is set on the edit request; null or empty input is sent as an empty
        // string.
        post_edit_userinfo_req.headimgurl = ToolUtils.isNull(headimgurl) ? "" : headimgurl;

        doCommRequest(post_edit_userinfo_req, true, true, new BasePresent.DoCommRequestInterface<BaseResponse,
                BaseResponse>() {

            @Override
            public BaseResponse doMap(BaseResponse t) {
                return t;
            }

            @Override
            public void onSuccess(BaseResponse t) throws Exception {
                // Refetches the record instead of patching the cache, so the view redraws from the
                // server's stored copy.
                getUserInfo();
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
