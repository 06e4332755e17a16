/*
 * Holds the door-sensor scene screen's state: the create type and the user's picks, which the
 * activity reads and writes directly. Device loading comes from the base presenter, which learns
 * the bean class from getDeviceClassType.
 */
package com.qc.cityfurniture.app.module.scene.create.device.doorsensor.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean.DoorSensorDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;

/**
 * 通过智能家居设备基类，除去重写本来就要实现的方法，只需要写传递的不同类型的设备名称即可
 */
public class SceneDeviceDoorsensorTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceDoorsensorTypeView, BaseModel, DoorSensorDeviceBean> {

    SceneCreatePresenter.SceneCreateType sceneCreateType;
    /**
     * Row 1 pick, with value "1" or "0". The next three fields hold row 2's operator, value and
     * optional upper bound.
     */
    ValueBean rl_1_actionBean;
    ValueBean rl_2_actionBean1;
    ValueBean rl_2_actionBean2;
    ValueBean rl_2_actionBean3;

    @Override
    public Class getDeviceClassType() {
        return DoorSensorDeviceBean.class;
    }
}
