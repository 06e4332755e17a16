/*
 * Plain data holder for one door lock gateway record, with public string fields and getter/setter
 * pairs. The detail screen reads the fields directly rather than through the accessors. The
 * presenter overwrites gatewayName after a successful rename, and the detail screen stores
 * gatewayVersion once the version check returns.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean;

import framework.mvp1.base.bean.BaseBean;

public class DoorLockGateWayBean extends BaseBean {

    public String gatewayMac;
    public String serialNumber;
    public String lockNum;
    public String gatewayName;
    public String networkName;
    /**
     * Kept as text: the detail screen treats only the exact string "1" as online, so null or any
     * other value shows as offline.
     */
    public String isOnline;
    public String gatewayVersion;
    /**
     * Sent as text in server requests; converted to an int with ToolUtils.String2Int only when a
     * firmware update starts.
     */
    public String gatewayId;


    public String getGatewayMac() {
        return gatewayMac;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getLockNum() {
        return lockNum;
    }

    public void setLockNum(String lockNum) {
        this.lockNum = lockNum;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getGatewayVersion() {
        return gatewayVersion;
    }

    public void setGatewayVersion(String gatewayVersion) {
        this.gatewayVersion = gatewayVersion;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }
}
