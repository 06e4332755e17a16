/*
 * View contract for the scene music-action screen, receiving loaded MusicDeviceBean detail through
 * the inherited device-detail callbacks.
 */
package com.qc.cityfurniture.app.module.scene.create.device.music.base;

import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceMusicTypeView extends IDeviceDetailBaseView<MusicDeviceBean> {
}
