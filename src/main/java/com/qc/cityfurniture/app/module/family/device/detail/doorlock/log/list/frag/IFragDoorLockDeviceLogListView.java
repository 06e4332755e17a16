/*
 * Callbacks through which the record-list presenter returns a loaded page, or null on failure, and
 * signals that deletion finished.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.frag;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.bean.DoorLockRecordBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IFragDoorLockDeviceLogListView extends BaseView {
    void getDataResult(boolean isRefresh, List<DoorLockRecordBean> list);

    void deleteFinish();
}
