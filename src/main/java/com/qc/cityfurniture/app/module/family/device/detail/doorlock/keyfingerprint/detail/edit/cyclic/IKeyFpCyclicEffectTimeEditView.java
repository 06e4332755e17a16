/*
 * Callback contract through which the cyclic effect-time presenter reports whether an edit
 * succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.cyclic;

import framework.mvp1.base.f.BaseView;

public interface IKeyFpCyclicEffectTimeEditView extends BaseView {

    void editResult(boolean isSuccess);
}
