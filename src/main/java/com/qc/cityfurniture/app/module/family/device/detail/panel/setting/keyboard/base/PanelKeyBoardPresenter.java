/*
 * Presenter for the keyboard list screen; it reuses the shared device-detail presenter and only
 * names PanelDeviceBean as the device bean class.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.base;

import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class PanelKeyBoardPresenter extends DeviceDetailBasePresenter<IPanelKeyBoardView, IPanelKeyBoardModel, PanelDeviceBean> {
    @Override
    public Class getDeviceClassType() {
        return PanelDeviceBean.class;
    }
}
