/*
 * View contract for the voice settings screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.voice;

import framework.mvp1.base.f.BaseView;

public interface IVoiceSettingView extends BaseView {

}
