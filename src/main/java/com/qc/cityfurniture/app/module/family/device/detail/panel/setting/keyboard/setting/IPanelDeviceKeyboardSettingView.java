/*
 * View contract for the per-key settings screen: one callback after a name edit and one carrying
 * the key's detail.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.setting;

import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.bean.PanelBtnBean;

import framework.mvp1.base.f.BaseView;

public interface IPanelDeviceKeyboardSettingView extends BaseView {
    void editResult(String name);

    void getDetailResult(PanelBtnBean result);
}
