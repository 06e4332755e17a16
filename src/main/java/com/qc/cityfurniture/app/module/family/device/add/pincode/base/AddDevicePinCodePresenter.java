/*
 * Presenter that only holds the AddSulBean shared with AddDevicePinCodeAct, which gets the pin as
 * aimSn.
 */
package com.qc.cityfurniture.app.module.family.device.add.pincode.base;

import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class AddDevicePinCodePresenter extends BasePresent<IAddDevicePinCodeView, BaseModel> {

    public AddSulBean sulBean;

}
