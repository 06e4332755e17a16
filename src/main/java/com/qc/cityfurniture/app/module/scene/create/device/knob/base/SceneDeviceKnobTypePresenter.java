/*
 * Holds the state of the knob condition screen between the activity's callbacks: the
 * scene-creation type and the user's key-press, rotation-mode and angle choices. It reports
 * KnobDeviceBean as the device type for the shared detail loading.
 */
package com.qc.cityfurniture.app.module.scene.create.device.knob.base;

import com.qc.cityfurniture.app.module.family.device.detail.knob.bean.KnobDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.popup.PopupSelectDeviceActionView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.bean.ValueBean;
import framework.mvp1.base.f.BaseModel;

/**
 * Description: 场景创建_设备类型(智能旋钮)_控制界面
 */
public class SceneDeviceKnobTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceKnobTypeView, BaseModel, KnobDeviceBean> {

    @Override
    public Class getDeviceClassType() {
        return KnobDeviceBean.class;
    }

    /**
     * Set by the activity from its intent before the detail request; getDataResult switches on it.
     */
    SceneCreatePresenter.SceneCreateType sceneCreateType;

    public PopupSelectDeviceActionView.ActionBean rl_actionBean;
    public PopupSelectDeviceActionView.ActionBean rl2_selectBean;
    /**
     * The three angle values are set together by the angle popup; the third is null unless a range
     * was chosen.
     */
    public ValueBean rl3_value1;
    public ValueBean rl3_value2;
    public ValueBean rl3_value3;
}
