/*
 * View callback telling the auto-lock screen that a server update succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.autolock;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAutoLockSetView extends BaseView {
    void setResult(boolean isSuccess);
}
