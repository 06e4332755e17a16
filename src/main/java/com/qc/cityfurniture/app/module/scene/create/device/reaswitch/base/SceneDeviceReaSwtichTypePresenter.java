/*
 * Presenter for the same switch scene screen, built on the generic device-detail presenter with
 * this view interface, BaseModel and ReaSwtichDeviceBean. It holds the scene-creation mode plus
 * one selection slot per action row.
 */
package com.qc.cityfurniture.app.module.scene.create.device.reaswitch.base;

import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.popup.PopupSelectDeviceActionView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;

public class SceneDeviceReaSwtichTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceReaSwtichTypeView, BaseModel, ReaSwtichDeviceBean> {


    SceneCreatePresenter.SceneCreateType sceneCreateType;

    /**
     * Rows one to five each keep one ActionBean from the device-action popup.
     */
    PopupSelectDeviceActionView.ActionBean rl_1_actionBean;
    PopupSelectDeviceActionView.ActionBean rl_2_actionBean;
    PopupSelectDeviceActionView.ActionBean rl_3_actionBean;
    PopupSelectDeviceActionView.ActionBean rl_4_actionBean;
    PopupSelectDeviceActionView.ActionBean rl_5_actionBean;

    /**
     * Rows six and seven each keep three ValueBean slots rather than one ActionBean.
     */
    ValueBean rl_6_actionBean1;
    ValueBean rl_6_actionBean2;
    ValueBean rl_6_actionBean3;

    ValueBean rl_7_actionBean1;
    ValueBean rl_7_actionBean2;
    ValueBean rl_7_actionBean3;

    public SceneDeviceReaSwtichTypePresenter() {

    }

    /**
     * Returns the raw class that matches the bean type argument given to the base presenter.
     */
    @Override
    public Class getDeviceClassType() {
        return ReaSwtichDeviceBean.class;
    }


}
