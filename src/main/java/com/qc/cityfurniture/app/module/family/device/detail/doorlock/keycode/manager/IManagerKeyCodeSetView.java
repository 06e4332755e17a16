/*
 * Callback to the screen reporting whether the admin passcode change succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.manager;

import framework.mvp1.base.f.BaseView;

public interface IManagerKeyCodeSetView extends BaseView {
    public void changeResult(boolean isOk);
}
