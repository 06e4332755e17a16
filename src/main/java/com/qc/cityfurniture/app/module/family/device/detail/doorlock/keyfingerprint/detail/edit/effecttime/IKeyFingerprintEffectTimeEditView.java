/*
 * Callback contract through which the effect-time edit presenter tells its screen whether saving
 * succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.effecttime;

import framework.mvp1.base.f.BaseView;

public interface IKeyFingerprintEffectTimeEditView  extends BaseView {
    public void editResult(boolean isSuccess);
}
