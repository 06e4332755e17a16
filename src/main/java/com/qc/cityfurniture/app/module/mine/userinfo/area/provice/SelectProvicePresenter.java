/*
 * Drives the province screen. getList fetches all provinces for the view. editUserInfo sends the
 * chosen province and city codes, then copies codes and names into the cached user info and tells
 * the view to redraw. Both methods read the shared selectProvice and selectCity fields that the
 * Activity fills in.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.provice;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.mine.userinfo.area.bean.AreaBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class SelectProvicePresenter extends BasePresent<ISelectProviceView, BaseModel> {
    /**
     * Current province; when saving, its province_code is sent and its name is cached.
     */
    public AreaBean selectProvice;
    //选中的地区信息
    public AreaBean selectCity;
    public void getList() {
        // Requests the full province list; unlike the city request, it needs no input.
        doCommRequest(new REQ_Factory.GET_COMMON_PROVICE_LIST_REQ(), true, true, new DoCommRequestInterface<BaseResponse, List<AreaBean>>() {

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<AreaBean> areaBeans) throws Exception {
                view().setResult(areaBeans);
            }

            @Override
            public List<AreaBean> doMap(BaseResponse baseResponse) {
                return AreaBean.fromJSONListAuto(baseResponse.datas, AreaBean.class);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 保存用户信息
     */
    public void editUserInfo() {
        // The save request carries a province code and a city code together, so both must be set.
        if(selectProvice == null || selectCity == null){
            return;
        }
        REQ_Factory.POST_EDIT_USERINFO_REQ editUserInfoRequest = new REQ_Factory.POST_EDIT_USERINFO_REQ();
        editUserInfoRequest.province_code = selectProvice.province_code;
        editUserInfoRequest.city_code = selectCity.city_code;
        doCommRequest(editUserInfoRequest, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws Exception {
                // The cache is updated only when user info is already stored, but the view is told
                // of success either way.
                FUserInfoBean fUserInfoBean = FCacheUtils.getUserInfo(context());
                if (fUserInfoBean != null) {
                    // Codes and names are read from the fields when the response arrives, not
                    // copied when the request was sent.
                    fUserInfoBean.setProvince_code(selectProvice.province_code);
                    fUserInfoBean.setProvince_name(selectProvice.name);
                    fUserInfoBean.setCity_code(selectCity.city_code);
                    fUserInfoBean.setCity_name(selectCity.name);
                    FCacheUtils.saveUserInfo(context(), fUserInfoBean);
                }
                view().updateSuccess();
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                // No payload is used, so the response is passed through unchanged.
                return baseResponse;
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
