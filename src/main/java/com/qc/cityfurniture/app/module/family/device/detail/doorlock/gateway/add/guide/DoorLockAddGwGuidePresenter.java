/*
 * Holds the flow bean for the guide screen: doBusiness fills sulBean from the intent, and the next
 * button forwards it.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.guide;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockAddGwGuidePresenter extends BasePresent<IDoorLockAddGwGuideView, BaseModel> {
    public DoorLockGwAddSulBean sulBean;
}
