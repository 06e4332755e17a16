/*
 * View contract for the type-selection screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.selecttype;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddKeySelectTypeView extends BaseView {
}
