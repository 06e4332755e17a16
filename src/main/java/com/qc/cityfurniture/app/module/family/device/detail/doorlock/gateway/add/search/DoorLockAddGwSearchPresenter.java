/*
 * Holds the gateway-add state bean for a search screen; it declares no methods, so any reading or
 * writing of that bean happens elsewhere.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.search;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockAddGwSearchPresenter extends BasePresent<IDoorLockAddGwSearchView, BaseModel> {

    public DoorLockGwAddSulBean sulBean;
}
