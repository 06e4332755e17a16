/*
 * Presenter for the lamp-holder scene step. It adds only the create mode, which the activity sets
 * before requesting the device detail and then reads to choose its layout.
 */
package com.qc.cityfurniture.app.module.scene.create.device.lampholder.base;

import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.f.BaseModel;

public class SceneDeviceLampholderTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceLampholderTypeView, BaseModel, LampHolderBean> {
    SceneCreatePresenter.SceneCreateType sceneCreateType;

    @Override
    public Class getDeviceClassType() {
        return LampHolderBean.class;
    }
}
