/*
 * Callback through which the validity-period presenter reports whether the server edit succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.edit.effecttime;

import framework.mvp1.base.f.BaseView;

public interface IKeyCodeEffectTimeEditView extends BaseView {

    void editResult(boolean isSuccess);
}
