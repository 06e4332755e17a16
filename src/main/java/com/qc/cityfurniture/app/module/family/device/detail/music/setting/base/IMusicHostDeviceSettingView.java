/*
 * View contract for the music host's settings screen, reusing the device-detail base view typed to
 * MusicDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IMusicHostDeviceSettingView extends IDeviceDetailBaseView<MusicDeviceBean> {



}
