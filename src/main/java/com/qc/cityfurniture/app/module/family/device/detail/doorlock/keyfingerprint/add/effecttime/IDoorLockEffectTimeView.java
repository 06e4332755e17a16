/*
 * View contract for the effect-time screen; it adds nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockEffectTimeView extends BaseView {

}
