/*
 * Callbacks from DeviceSubListPresenter to the activity: the device list, or null on error, and
 * whether a delete succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.list.sub;

import com.qc.cityfurniture.app.bean.FFamilyDeviceListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDeviceSubListView extends BaseView
{
    void getDataResult(List<FFamilyDeviceListBean> familyListBeans);

    void deleteResult(boolean isOk);
}
