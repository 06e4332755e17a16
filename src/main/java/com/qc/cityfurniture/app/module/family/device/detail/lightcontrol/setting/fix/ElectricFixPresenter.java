/*
 * Holds only the device bean that ElectricFixAct stores in doBusiness and then reads from its
 * click handlers, event handlers and setData.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.fix;

import com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean.LightControlDeviceBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class ElectricFixPresenter extends BasePresent<IElectricFixView,BaseModel>{

    public LightControlDeviceBean deviceBean;

}
