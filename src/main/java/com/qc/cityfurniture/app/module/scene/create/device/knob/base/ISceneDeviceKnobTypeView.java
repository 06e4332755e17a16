package com.qc.cityfurniture.app.module.scene.create.device.knob.base;

import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

/**
 * Description: 场景创建_设备类型(智能旋钮)_控制界面
 */
public interface ISceneDeviceKnobTypeView extends IDeviceDetailBaseView<KnobDeviceBean> {
}
