/*
 * Presenter holding only the bean that the input activity fills in doBusiness.
 */
package com.qc.cityfurniture.app.module.family.device.add.input;

import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;

import framework.mvp1.base.f.BasePresent;

public class AddDeviceInputPresenter extends BasePresent<IAddDeviceInputView, IAddDeviceInputModel> {
    public AddSulBean sulBean;
}
