/*
 * View contract for the lamp-holder scene step. It only fixes IDeviceDetailBaseView so that the
 * screen receives device details as LampHolderBean.
 */
package com.qc.cityfurniture.app.module.scene.create.device.lampholder.base;

import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceLampholderTypeView extends IDeviceDetailBaseView<LampHolderBean> {
}
