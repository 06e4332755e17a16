/*
 * View contract through which the presenter returns the key list, or null when the request fails.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.detail;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDoorLockKeyUserCategoryDetailView extends BaseView {
    void getDataResult(List<DoorLockKeyListBean> data);
}
