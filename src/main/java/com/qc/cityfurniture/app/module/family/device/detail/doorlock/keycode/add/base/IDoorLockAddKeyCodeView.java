/*
 * Callback the presenter uses to tell the screen whether the server stored the passcode.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.add.base;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddKeyCodeView extends BaseView{

    void addResult(boolean b);
}
