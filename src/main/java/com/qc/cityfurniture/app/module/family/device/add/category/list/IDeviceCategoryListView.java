/*
 * View callback for the category search: it receives the list of results, or null when the request
 * failed.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.list;

import com.qc.cityfurniture.app.module.family.device.add.category.bean.DeviceListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDeviceCategoryListView extends BaseView {

    void getDevicesResult(List<DeviceListBean> deviceList);
}
