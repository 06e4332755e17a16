/*
 * Presenter for the door-lock search screen; the activity fills sulBean from its intent and reads
 * it while binding rows.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.doorlock;

import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class AddDoorLockSearchPresenter extends BasePresent< IAddDoorLockSearchView,BaseModel> {

    public AddSulBean sulBean;

}
