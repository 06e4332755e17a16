/*
 * Empty view contract implemented by the door-lock search activity, extending BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.doorlock;

import framework.mvp1.base.f.BaseView;

public interface IAddDoorLockSearchView extends BaseView {

}
