/*
 * View contract for the scene-creation screen of the air device, typed to RedAirDeviceBean through
 * the shared device-detail view interface.
 */
package com.qc.cityfurniture.app.module.scene.create.device.redair.base;

import com.qc.cityfurniture.app.module.family.device.detail.redair.bean.RedAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceRedAirTypeView extends IDeviceDetailBaseView<RedAirDeviceBean> {


}
