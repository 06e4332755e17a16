/*
 * View callback used by the presenter to report whether the add succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.base;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddKeyFingerprintView extends BaseView {
    void addResult(boolean success);
}
