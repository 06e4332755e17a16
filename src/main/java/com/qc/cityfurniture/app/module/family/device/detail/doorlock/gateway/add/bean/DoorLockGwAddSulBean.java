/*
 * Carries the values that the door-lock gateway add flow passes between screens as one intent
 * extra. The screens here read aimDeviceType and set aimDeviceMac from the connected gateway.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.bean;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGateWayTypeBean;

import framework.mvp1.base.bean.BaseBean;

public class DoorLockGwAddSulBean extends BaseBean {
    public String uid;
    public String userPassWord;
    public DoorLockGateWayTypeBean aimDeviceType;

    public String wifiSSID;
    public String wifiPassword;
    public String gatewayId;
    public String aimDeviceMac;
    public DoorLockDeviceBean doorLockDeviceBean;


}
