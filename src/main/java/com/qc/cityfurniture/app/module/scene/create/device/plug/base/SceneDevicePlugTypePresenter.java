/*
 * Presenter for the plug scene screen: it reuses the device-detail loading of its base class,
 * reports PlugDeviceBean as the bean class, and holds the scene create type that the activity sets
 * before loading.
 */
package com.qc.cityfurniture.app.module.scene.create.device.plug.base;

import com.qc.cityfurniture.app.module.family.device.detail.plug.bean.PlugDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.f.BaseModel;

public class SceneDevicePlugTypePresenter extends DeviceDetailBasePresenter<ISceneDevicePlugTypeView, BaseModel, PlugDeviceBean> {
    SceneCreatePresenter.SceneCreateType sceneCreateType;

    @Override
    public Class getDeviceClassType() {
        return PlugDeviceBean.class;
    }
}
