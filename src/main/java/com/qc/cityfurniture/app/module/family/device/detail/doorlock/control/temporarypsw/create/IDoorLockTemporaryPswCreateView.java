/*
 * Callback through which the presenter reports the temporary-password upload result to the screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.create;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockTemporaryPswCreateView extends BaseView {
    void uploadResult(boolean success);
}
