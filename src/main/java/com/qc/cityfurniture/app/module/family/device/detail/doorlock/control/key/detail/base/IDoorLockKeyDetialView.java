/*
 * Callbacks the presenter uses to deliver a key's detail (null on failure) and the result of
 * deleting it.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyDetailBean;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockKeyDetialView extends BaseView {
    void getDataResult(DoorLockKeyDetailBean data);
    void deleteResult(boolean isSuccess);
}
