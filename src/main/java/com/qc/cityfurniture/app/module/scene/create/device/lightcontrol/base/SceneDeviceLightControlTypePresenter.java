/*
 * Feeds the shared device-detail presenter the light-control bean class and holds the scene mode.
 * The activity sets that mode before requesting the detail.
 */
package com.qc.cityfurniture.app.module.scene.create.device.lightcontrol.base;

import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.f.BaseModel;

public class SceneDeviceLightControlTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceLightControlTypeView, BaseModel, LightControlDeviceBean> {
    @Override
    public Class getDeviceClassType() {
        return LightControlDeviceBean.class;
    }

    /**
     * Package-private so the activity can set it from its intent; getDataResult reads it to choose
     * condition or task mode.
     */
    SceneCreatePresenter.SceneCreateType sceneCreateType;
}
