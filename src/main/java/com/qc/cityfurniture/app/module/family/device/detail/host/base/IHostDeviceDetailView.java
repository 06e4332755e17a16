/*
 * Callbacks through which the presenter hands the screen a loaded device (null on failure) and the
 * outcomes of edits and deletes.
 */
package com.qc.cityfurniture.app.module.family.device.detail.host.base;

import com.qc.cityfurniture.app.module.family.device.detail.host.bean.HostDeviceBean;

import framework.mvp1.base.f.BaseView;

public interface IHostDeviceDetailView extends BaseView {
    void getDataResult(HostDeviceBean entity);
    void editResult(boolean success);
    void deleteResult(boolean success);
}
