/*
 * View contract through which the presenter reports whether saving the card's validity period
 * succeeded.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.edit.effecttime;

import framework.mvp1.base.f.BaseView;

public interface IKeyCardEffectTimeEditView extends BaseView {
    void editResult(boolean result);
}
