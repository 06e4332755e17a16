/*
 * View contract for CoolSetAct; adds nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.cool.set;

import framework.mvp1.base.f.BaseView;

public interface ICoolSetView extends BaseView {
}
