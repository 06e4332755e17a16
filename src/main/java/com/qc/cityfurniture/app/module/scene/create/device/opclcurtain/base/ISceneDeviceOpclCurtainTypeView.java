/*
 * View contract for the curtain scene screen, reusing the generic device-detail view contract with
 * OpclCurtainDeviceBean as its data type.
 */
package com.qc.cityfurniture.app.module.scene.create.device.opclcurtain.base;

import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceOpclCurtainTypeView extends IDeviceDetailBaseView<OpclCurtainDeviceBean> {
}
