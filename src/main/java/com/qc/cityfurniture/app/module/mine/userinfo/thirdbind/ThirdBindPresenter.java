/*
 * Fetches the user profile and unlinks third-party accounts for the binding screen. getUserInfo
 * maps the response into a user bean, stores it in the cache, then tells the view to redraw from
 * that cache. unbind posts the platform type, shows the server message and then calls getUserInfo
 * so the screen follows the change.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.thirdbind;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class ThirdBindPresenter extends BasePresent<IThirdBindView, BaseModel> {
    public void getUserInfo() {
        doCommRequest(new REQ_Factory.GET_USERINFO_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FUserInfoBean>() {
            @Override
            public FUserInfoBean doMap(BaseResponse bean) {
                // Saving happens during mapping so the cache is filled before onSuccess makes the
                // view read it; on ViewnullException the save is skipped but the user is still
                // returned.
                FUserInfoBean user = FUserInfoBean.fromJSONAuto(bean.datas, FUserInfoBean.class);
                try {
                    FCacheUtils.saveUserInfo(context(), user);
                } catch (ViewnullException e) {

                }
                return user;
            }

            @Override
            public void onSuccess(FUserInfoBean bean) throws Exception {
                // The mapped bean is not passed on; the view reads the cache again.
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

    public void unbind(String type) {
        REQ_Factory.POST_UNBIND_THIRDLOGIN_REQ request = new REQ_Factory.POST_UNBIND_THIRDLOGIN_REQ();
        // The type code comes from the view: "1" from the WeChat row, "2" from the QQ row.
        request.type = type;
        doCommRequest(request, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) throws Exception {
                T(bean.msg);
                // Refetch so the cache and the rows follow the server's new state.
                getUserInfo();
            }

            @Override
            public BaseResponse doMap(BaseResponse bean) {
                return bean;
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
