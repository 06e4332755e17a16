/*
 * Callbacks the device list presenter uses to return the loaded devices, or null on failure, and
 * the outcome of a delete.
 */
package com.qc.cityfurniture.app.module.family.device.list.base;

import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDeviceListView extends BaseView {
    void getDataResult(List<FFamilyDeviceListBean> baseResponse);
    void deleteResult(boolean b);
}
