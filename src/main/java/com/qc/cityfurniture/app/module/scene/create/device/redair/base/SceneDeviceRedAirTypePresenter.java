/*
 * Presenter for the red-air device step of scene creation, which reports RedAirDeviceBean as the
 * device class to its base presenter. It also holds the scene mode and the chosen wheel items for
 * the screen to read and set.
 */
package com.qc.cityfurniture.app.module.scene.create.device.redair.base;

import com.qc.cityfurniture.app.module.family.device.detail.redair.bean.RedAirDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.popup.PopupSelectByWheelView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.f.BaseModel;

public class SceneDeviceRedAirTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceRedAirTypeView, BaseModel, RedAirDeviceBean> {

    @Override
    public Class getDeviceClassType() {
        return RedAirDeviceBean.class;
    }

    /**
     * Package-private, so only classes in this package can set or read the scene mode.
     */
    SceneCreatePresenter.SceneCreateType sceneCreateType;

    /**
     * The four wheel selections are public and start as null until something assigns them.
     */
    public PopupSelectByWheelView.WheelItemBean baifengBean;
    public PopupSelectByWheelView.WheelItemBean modelsBean;
    public PopupSelectByWheelView.WheelItemBean tempsBean;
    public PopupSelectByWheelView.WheelItemBean fanlevelsBean;
}
