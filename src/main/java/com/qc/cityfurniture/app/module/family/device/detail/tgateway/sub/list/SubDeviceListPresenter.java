/*
 * Requests the device list for the gateway's family_id and user_device_id, then passes the parsed
 * list, or null on error, to the view.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.list;

import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class SubDeviceListPresenter extends BasePresent<ISubDeviceListView, BaseModel> {
    /**
     * Assigned by the activity from its intent; getData does nothing while it is null.
     */
    public TGatewayBean tGatewayBean;

    public  void getData() {
        // With no gateway, nothing is requested and getDataResult is never called.
        if (tGatewayBean == null) {
            return;
        }
        doCommRequest(new REQ_Factory.GET_FAMILY_DEVICELIST_REQ(tGatewayBean.family_id, tGatewayBean.user_device_id), false, true, new DoCommRequestInterface<BaseResponse, List<FFamilyDeviceListBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<FFamilyDeviceListBean> doMap(BaseResponse response) {
                // The response's datas field is parsed straight into beans with no filtering,
                // unlike the add screen's category list.
                List<FFamilyDeviceListBean> bean = FFamilyDeviceListBean.fromJSONListAuto(response.datas, FFamilyDeviceListBean.class);
                return bean;
            }

            @Override
            public void onSuccess(List<FFamilyDeviceListBean> bean) throws Exception {
                view().getDataResult(bean);
            }

            @Override
            public void onError(Throwable ex) {
                view().getDataResult(null);
            }
        });
    }
}
