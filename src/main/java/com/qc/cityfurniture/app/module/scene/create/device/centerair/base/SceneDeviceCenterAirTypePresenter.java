/*
 * Holds the state shared with the central air scene screen: the scene-creation type and the
 * temperature, mode and fan level wheel choices, which the activity writes on selection and reads
 * when building a task. The device id and bean fields come from the base detail presenter.
 */
package com.qc.cityfurniture.app.module.scene.create.device.centerair.base;

import com.qc.cityfurniture.app.module.family.device.detail.centerair.bean.CenterAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.popup.PopupSelectByWheelView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.f.BaseModel;

public class SceneDeviceCenterAirTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceCenterAirTypeView, BaseModel, CenterAirDeviceBean> {

    SceneCreatePresenter.SceneCreateType sceneCreateType;

    //temp
    public PopupSelectByWheelView.WheelItemBean tempsBean;
    //model
    public PopupSelectByWheelView.WheelItemBean modelsBean;
    //fanlevel
    public PopupSelectByWheelView.WheelItemBean fanlevelsBean;

    @Override
    public Class getDeviceClassType() {
        // Matches the CenterAirDeviceBean type parameter given to the base class.
        return CenterAirDeviceBean.class;
    }
}
