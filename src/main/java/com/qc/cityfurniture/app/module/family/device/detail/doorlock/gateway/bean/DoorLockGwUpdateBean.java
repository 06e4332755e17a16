/*
 * Maps the gateway firmware check result: the upgrade flag, an access token and the firmware
 * details.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 网关固件升级检查结果（lock/gatewayUpgradeCheck）。
 */
public class DoorLockGwUpdateBean extends BaseBean {
    public String needUpgrade;
    public String accessToken;
    public FirmwareInfo firmwareInfo;

    /**
     * Nested object holding the firmware revision text.
     */
    public static class FirmwareInfo extends BaseBean {
        public String firmwareRevision;
    }
}
