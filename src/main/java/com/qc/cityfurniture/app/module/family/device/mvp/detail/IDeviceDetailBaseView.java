/*
 * Callbacks from the device detail presenter. getDataResult receives null on failure, while
 * editResult and deleteResult report whether the request succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.mvp.detail;

import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.f.BaseView;

public interface IDeviceDetailBaseView<D_TYPE extends FDeviceBean> extends BaseView {
    void getDataResult(D_TYPE fDeviceBean);

    void editResult(boolean b);
    void deleteResult(boolean b);
}
