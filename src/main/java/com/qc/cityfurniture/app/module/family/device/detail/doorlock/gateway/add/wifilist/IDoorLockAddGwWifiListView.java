/*
 * Marker view contract for the Wi-Fi list screen; it adds no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifilist;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddGwWifiListView extends BaseView {
}
