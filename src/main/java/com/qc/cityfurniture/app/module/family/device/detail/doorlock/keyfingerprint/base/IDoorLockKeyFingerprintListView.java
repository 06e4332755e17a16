/*
 * Callback the presenter uses to hand back a page of fingerprints, or null on failure, marked as
 * either a refresh or a load-more.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.bean.DoorLockKeyFingerprintBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDoorLockKeyFingerprintListView extends BaseView {
    /**
     * 获取数据结果
     */
    void getDataResult(boolean refresh,List<DoorLockKeyFingerprintBean> data);
}
