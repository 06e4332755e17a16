/*
 * Holds the gateway-add state bean that the Wi-Fi list screen reads its MAC address from and
 * writes the chosen SSID into.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifilist;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean.DoorLockGwAddSulBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class DoorLockAddGwWifiListPresenter extends BasePresent<IDoorLockAddGwWifiListView, BaseModel> {

    /**
     * Set by the activity in doBusiness, before the first scan starts.
     */
    public DoorLockGwAddSulBean sulBean;

}
