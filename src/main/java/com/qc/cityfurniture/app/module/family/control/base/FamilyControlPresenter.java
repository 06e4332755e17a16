/*
 * Sends the family list requests for FamilyControlAct and passes the results back through
 * IFamilyControlView. getData loads the list and reports null on error. On success,
 * deleteFamilyData and outFamilyByMember each show the server message, refresh the cached user
 * info and call deleteResult(true) so the view reloads. getUserInfo rewrites the cached user,
 * default host SN and default family, then subscribes the host's MQTT topic.
 */
package com.qc.cityfurniture.app.module.family.control.base;

import com.qc.cityfurniture.app.bean.FFamilyListBean;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.exception.ViewnullException;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class FamilyControlPresenter extends BasePresent<IFamilyControlView, IFamilyControlModel> {
    public void getData() {
        doCommRequest(new REQ_Factory.GET_USER_FAMILY_LISTDATA_REQ(), false, true, new DoCommRequestInterface<BaseResponse, List<FFamilyListBean>>() {
            @Override
            public List<FFamilyListBean> doMap(BaseResponse baseResponse) {
                // Unchecked cast of the list that the JSON helper returns.
                return (List<FFamilyListBean>) FFamilyListBean.fromJSONListAuto(baseResponse.datas, FFamilyListBean.class);
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(List<FFamilyListBean> s) throws Exception {
                view().getDataResult(s);
            }

            @Override
            public void onError(Throwable e) {
                // null lets the view stop its refresh while keeping the current list.
                view().getDataResult(null);
            }
        });
    }

    public void deleteFamilyData(String familyID) {
        doCommRequest(new REQ_Factory.POST_DELETE_FAMILY_REQ(familyID), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse stringBaseResponse) throws Exception {
                T(stringBaseResponse.msg);
                // Refreshing the user info after a delete updates the cached default family id and
                // host SN to what the server now reports.
                getUserInfo();
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void outFamilyByMember(String familyId) {

        doCommRequest(new REQ_Factory.POST_MEMBEROUT_FAMILY_REQ(familyId), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(BaseResponse stringBaseResponse) throws Exception {
                // Same follow-up as a delete: show the message, refresh the user info, then reload
                // through deleteResult.
                T(stringBaseResponse.msg);
                getUserInfo();
                view().deleteResult(true);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void getUserInfo() {
        doCommRequest(new REQ_Factory.GET_USERINFO_REQ(), false, true, new DoCommRequestInterface<BaseResponse, FUserInfoBean>() {
            @Override
            public FUserInfoBean doMap(BaseResponse baseResponse) {
                FUserInfoBean bean = FUserInfoBean.fromJSONAuto(baseResponse.datas, FUserInfoBean.class);
                try {
                    // If context() throws ViewnullException, the following cache writes are
                    // skipped, yet the bean is still returned and its topic is subscribed.
                    FCacheUtils.saveUserInfo(context(), bean);
                    FCacheUtils.saveDefaultHostDeviceSN(context(), bean.sn);
                    FCacheUtils.saveDefaultFamilyID(context(), bean.family_id, bean.family_name);//更新当前家庭id
                } catch (ViewnullException e) {
                }

                return bean;
            }

            @Override
            public void doStart() {

            }

            @Override
            public void onSuccess(FUserInfoBean stringBaseResponse) throws Exception {
                /**
                 * 订阅默认主机设备SN的Mqtt主题
                 */
                try {
                    // Any exception from subscribing is swallowed.
                    MQttService.getInstance().subscribeHostDeviceTopic(stringBaseResponse.sn);
                } catch (Exception e) {

                }
            }

            // Errors are ignored; no view callback runs.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
