/*
 * Callbacks the presenter uses to tell the detail screen whether a delete or rename request
 * succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.base;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockKeyFingerprintDetailView extends BaseView {
    public void deleteResult(boolean success);
    
    public void reNameResult(boolean success);
}
