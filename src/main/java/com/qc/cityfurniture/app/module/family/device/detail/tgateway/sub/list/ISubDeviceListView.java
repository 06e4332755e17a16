/*
 * Callback the presenter uses to deliver the device list fetched for a gateway, or null after a
 * failed request.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.list;

import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface ISubDeviceListView extends BaseView {
   void getDataResult(List<FFamilyDeviceListBean> list);
}
