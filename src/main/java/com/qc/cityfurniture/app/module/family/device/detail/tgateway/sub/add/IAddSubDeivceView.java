/*
 * Callback the presenter uses to deliver the filtered category list, or null after a failed
 * request.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.add;

import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IAddSubDeivceView extends BaseView {

    void getDevicesResult(List<DeviceListBean> deviceListBeans);
}
