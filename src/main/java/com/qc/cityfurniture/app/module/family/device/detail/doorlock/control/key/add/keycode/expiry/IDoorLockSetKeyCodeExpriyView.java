/*
 * Empty view contract for the expiry screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.expiry;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockSetKeyCodeExpriyView  extends BaseView {
}
