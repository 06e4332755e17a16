/*
 * Presenter for the roll-curtain device step of scene creation, reporting OpclCurtainDeviceBean as
 * the device class to its base presenter. It holds the scene mode and several public value slots
 * that the screen reads and sets.
 */
package com.qc.cityfurniture.app.module.scene.create.device.rollcurtain.base;

import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;

public class SceneDeviceRollCurtainTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceRollCurtainTypeView, BaseModel, OpclCurtainDeviceBean> {

    @Override
    public Class getDeviceClassType() {
        return OpclCurtainDeviceBean.class;
    }

    /**
     * Package-private, so only classes in this package can set or read the scene mode.
     */
    SceneCreatePresenter.SceneCreateType sceneCreateType;

    /**
     * Public value slots shared with the screen; each is null until assigned.
     */
    public ValueBean rl_value1;
    public ValueBean rl_value2;
    public ValueBean rl_value3;

    public ValueBean r2_value;

    public ValueBean task_r4_value;
}
