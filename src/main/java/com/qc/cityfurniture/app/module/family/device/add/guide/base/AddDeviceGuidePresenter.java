/*
 * Presenter holding only the device-adding bean, which the guide activity stores and reads.
 */
package com.qc.cityfurniture.app.module.family.device.add.guide.base;

import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;

import framework.mvp1.base.f.BasePresent;

public class AddDeviceGuidePresenter extends BasePresent<IAddDeviceGuideView, IAddDeviceGuideModel> {
    public AddSulBean sulBean;
}
