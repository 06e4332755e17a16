/*
 * Holds the AddKeyBean that the select-category screen fills in and updates; it has no behaviour
 * of its own.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.usercategory;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.bean.AddKeyBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockAddKeySelectUserCategoryPresenter extends BasePresent<IDoorLockAddKeySelectUserCategoryView, BaseModel> {
    public AddKeyBean addKeyBean ;
}
