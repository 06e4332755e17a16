/*
 * Marker view contract for the gateway search screen; it adds no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.search;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddGwSearchView extends BaseView {
}
