/*
 * View callbacks for the lock record screen: one delivers a page of records, with null on failure;
 * the other reports the lock log upload.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.bean.DoorLockRecordBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDoorLockDeviceLogListView extends BaseView {

    void getDataResult(boolean isRefresh, List<DoorLockRecordBean> list);

    void uploadResult(boolean isSuc);
}
