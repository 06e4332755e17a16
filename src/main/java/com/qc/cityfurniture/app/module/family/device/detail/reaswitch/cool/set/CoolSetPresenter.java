/*
 * Holds the device bean that CoolSetAct loads from its Intent and reads in every handler.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.cool.set;

import com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean.ReaSwtichDeviceBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class CoolSetPresenter extends BasePresent<ICoolSetView, BaseModel>{

    public ReaSwtichDeviceBean deviceBean;

}
