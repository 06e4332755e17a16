/*
 * The presenter calls this with the category list after a load, or with null when the request
 * fails.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.list;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean.DoorLockKeyUserCategoryBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IDoorLockKeyUserCategoryView extends BaseView {

    void getDataResult(List<DoorLockKeyUserCategoryBean> list);

}
