/*
 * View contract through which the key presenter reports whether a key was added, and its id.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.mvp;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockSetKeyView extends BaseView {
    void addResult(boolean isSuccess,String keyId);
}
