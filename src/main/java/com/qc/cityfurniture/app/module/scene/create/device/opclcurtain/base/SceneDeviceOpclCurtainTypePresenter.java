/*
 * Presenter for the curtain scene screen that reuses the generic device-detail presenter for
 * OpclCurtainDeviceBean. It also keeps the scene creation mode and several ValueBean holders as
 * public state for the screen.
 */
package com.qc.cityfurniture.app.module.scene.create.device.opclcurtain.base;

import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;

public class SceneDeviceOpclCurtainTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceOpclCurtainTypeView, BaseModel, OpclCurtainDeviceBean> {
    /**
     * Package-visible scene mode; it is not set within this class.
     */
    SceneCreatePresenter.SceneCreateType sceneCreateType;

    public ValueBean rl_value1;
    public ValueBean rl_value2;
    public ValueBean rl_value3;
    public ValueBean r2_value;
    public ValueBean task_r4_value;

    @Override
    public Class getDeviceClassType() {
        return OpclCurtainDeviceBean.class;
    }
}
