/*
 * Holds the device id and the loaded bean shared with the activity. It fetches details through
 * doCommRequest, maps the response's datas to a PanelDeviceBean and hands the result to the view.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.base;

import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class PanelDeviceDetailPresenter extends BasePresent<IPanelDeviceDetailView, IPanelDeviceDetailModel> {
    /**
     * Set by the activity's doBusiness before any load; it is the request parameter here and the
     * settings screen's argument.
     */
    public String user_deviceid;
    public PanelDeviceBean deviceBean;

    /**
     * 获取设备详情
     */
    public void getDeviceDetail() {
        doCommRequest(new REQ_Factory.GET_USER_DEVICEDETAIL_DATA_REQ(user_deviceid), false, false, new DoCommRequestInterface<BaseResponse, PanelDeviceBean>() {
            @Override
            public void doStart() {

            }

            @Override
            public PanelDeviceBean doMap(BaseResponse resp) {
                // The response's datas field is parsed into the bean class.
                return PanelDeviceBean.fromJSONAuto(resp.datas, PanelDeviceBean.class);
            }

            @Override
            public void onSuccess(PanelDeviceBean mMobile) throws Exception {
                view().getDataResult(mMobile);
            }

            @Override
            public void onError(Throwable e) {
                // A failure reports null, so the view stops refreshing but keeps whatever bean it
                // already had.
                view().getDataResult(null);
            }
        });
    }


    public PanelDeviceDetailPresenter() {
    }


}
