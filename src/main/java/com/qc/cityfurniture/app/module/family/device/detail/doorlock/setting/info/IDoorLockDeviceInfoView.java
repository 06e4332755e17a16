/*
 * View contract for the info screen; adds nothing beyond BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.info;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockDeviceInfoView extends BaseView {
}
