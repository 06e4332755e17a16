/*
 * View contract for the music device detail screen: the shared device-detail view typed to
 * MusicDeviceBean, adding no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.base;

import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IMusicDeivceDetailView extends IDeviceDetailBaseView<MusicDeviceBean> {


}
