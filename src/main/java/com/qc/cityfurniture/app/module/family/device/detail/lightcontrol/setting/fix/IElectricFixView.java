/*
 * An empty view contract that ties ElectricFixAct to its presenter through the MVP base types.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.fix;

import framework.mvp1.base.f.BaseView;

public interface IElectricFixView extends BaseView{

}
