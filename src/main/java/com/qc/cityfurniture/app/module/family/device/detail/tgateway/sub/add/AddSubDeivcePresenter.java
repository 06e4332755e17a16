/*
 * Fetches device categories and keeps those that AppConstant.DeviceConstant.isGateWaySubDevice
 * accepts for the gateway's type. It then hands the result, or null on error, to the view.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.add;

import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class AddSubDeivcePresenter extends BasePresent<IAddSubDeivceView, BaseModel> {
    /**
     * Set by the activity before getDeviceListByCategory runs; doMap reads its type.
     */
    public TGatewayBean tGatewayBean;

    public void getDeviceListByCategory() {
        doCommRequest(new REQ_Factory.GET_DEVICE_LIST_BYCATEGORYID_REQ(""), true, true, new DoCommRequestInterface<BaseResponse, List<DeviceListBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<DeviceListBean> doMap(BaseResponse response) {
                List<DeviceListBean> bean = DeviceListBean.fromJSONListAuto(response.datas, DeviceListBean.class);
                // keep only device types that can be attached to this gateway
                for (int i = 0; i < bean.size(); i++) {
                    if (!AppConstant.DeviceConstant.isGateWaySubDevice(tGatewayBean.type, bean.get(i).type)) {
                        // Removing an item shifts later items left, so i-- makes the next pass
                        // revisit the same index. For [A, B, C] with B rejected at i=1, B is
                        // removed, i drops to 0 and then becomes 1, which now holds C.
                        bean.remove(i);
                        i--;
                    }
                }
                return bean;
            }

            @Override
            public void onSuccess(List<DeviceListBean> bean) throws Exception {
                view().getDevicesResult(bean);
            }

            @Override
            public void onError(Throwable ex) {
                // Null tells the view that the request failed.
                view().getDevicesResult(null);
            }
        });
    }
}
