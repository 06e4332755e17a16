/*
 * Callbacks through which the presenter hands the screen a loaded panel device (null on failure)
 * or an edit outcome.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.base;

import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;

import framework.mvp1.base.f.BaseView;

public interface IPanelDeviceDetailView extends BaseView {
    void getDataResult(PanelDeviceBean deviceDetailBean);

    void editResult(boolean success);
}
