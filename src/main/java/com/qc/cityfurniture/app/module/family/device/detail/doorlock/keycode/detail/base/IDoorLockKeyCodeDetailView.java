/*
 * Callbacks through which the passcode detail presenter reports delete, rename and passcode-change
 * outcomes to its screen.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.base;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockKeyCodeDetailView extends BaseView {

    void deleteResult(boolean isSuccess);

    void reNameResult(boolean isSuccess);

    void changePwdResult(boolean isSuccess);
}
