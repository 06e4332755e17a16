/*
 * Runs the keyword search for device types and passes the parsed list back to the view.
 * getDeviceListByCategory stores the keyword for the view's highlighting and sends it as the
 * request's search field. It then maps the response data into DeviceListBean objects and calls
 * getDevicesResult, passing null on error.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.list;

import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

public class DeviceCategoryListPresenter extends BasePresent<IDeviceCategoryListView, BaseModel> {


    /**
     * Read by getDevicesResult to highlight matches; each new request overwrites it, so it tracks
     * the most recent search sent.
     */
    public String keyword;

    /**
     * 分类获取所有设备列表
     */
    public void getDeviceListByCategory(String keyword) {
        REQ_Factory.GET_DEVICE_LIST_BYCATEGORYID_REQ req = new REQ_Factory.GET_DEVICE_LIST_BYCATEGORYID_REQ();
        req.search = keyword;
        this.keyword = keyword;
        doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, List<DeviceListBean>>() {
            @Override
            public void doStart() {

            }

            @Override
            public List<DeviceListBean> doMap(BaseResponse response) {
                return DeviceListBean.fromJSONListAuto(response.datas, DeviceListBean.class);
            }

            @Override
            public void onSuccess(List<DeviceListBean> deviceList) throws Exception {
                view().getDevicesResult(deviceList);
            }

            @Override
            public void onError(Throwable throwable) {
                // null tells the view the request failed, as distinct from an empty list.
                view().getDevicesResult(null);
            }
        });
    }
}
