/*
 * Holds only the device bean that GradientTimeAct fills in doBusiness and reads from its
 * listeners, event handlers and setData.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.gradienttime;

import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class GradientTimePresenter extends BasePresent<IGradientTimeView,BaseModel>{

    public LightControlDeviceBean deviceBean;

}
