/*
 * Holds the device bean shared by the voice settings screen. The activity sets it from the intent
 * and updates it from response events.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.voice;

import com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean.RedPanelDeviceBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class VoiceSettingPresenter extends BasePresent<IVoiceSettingView, BaseModel> {
    public RedPanelDeviceBean deviceBean;
}
