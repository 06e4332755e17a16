/*
 * Callback contract: the view receives the parsed device overview, or null after a failed load.
 */
package com.qc.cityfurniture.app.module.family.moving.base;

import com.qc.cityfurniture.app.module.family.moving.bean.DeviceMovingBean;

import framework.mvp1.base.f.BaseView;

public interface IDeviceMovingView extends BaseView {
    void getDataResult(DeviceMovingBean csWeekEcgBeanPageObject1);
}
