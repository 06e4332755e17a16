/*
 * View contract for the select-category screen; it adds nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.usercategory;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddKeySelectUserCategoryView extends BaseView {
}
