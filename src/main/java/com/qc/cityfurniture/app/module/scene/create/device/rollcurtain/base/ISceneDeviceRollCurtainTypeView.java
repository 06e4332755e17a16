/*
 * View contract for the roll-curtain scene screen, typed to OpclCurtainDeviceBean, adding no
 * methods of its own.
 */
package com.qc.cityfurniture.app.module.scene.create.device.rollcurtain.base;

import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ISceneDeviceRollCurtainTypeView extends IDeviceDetailBaseView<OpclCurtainDeviceBean>  {
}
