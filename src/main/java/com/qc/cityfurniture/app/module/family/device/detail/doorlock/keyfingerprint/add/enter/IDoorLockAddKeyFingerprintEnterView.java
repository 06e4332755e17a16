/*
 * Callback the enrolment presenter uses to tell the screen whether the server accepted the new
 * fingerprint.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.enter;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddKeyFingerprintEnterView extends BaseView {

    void addResult(boolean result);

}
