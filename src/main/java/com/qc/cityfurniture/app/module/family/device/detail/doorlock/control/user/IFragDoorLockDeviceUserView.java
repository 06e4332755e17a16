/*
 * Callback the presenter uses to hand the fragment a fetched user list, or null after a failed
 * request.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.user;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockUserBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IFragDoorLockDeviceUserView extends BaseView {
    void getDataResult(List<DoorLockUserBean> doorLockUserBeans);
}
