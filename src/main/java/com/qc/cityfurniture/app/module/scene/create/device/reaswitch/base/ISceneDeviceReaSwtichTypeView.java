/*
 * View contract for the scene-creation screen of the switch device, typed to ReaSwtichDeviceBean
 * through the shared device-detail view interface.
 */
package com.qc.cityfurniture.app.module.scene.create.device.reaswitch.base;

import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceReaSwtichTypeView extends IDeviceDetailBaseView<ReaSwtichDeviceBean> {


}
