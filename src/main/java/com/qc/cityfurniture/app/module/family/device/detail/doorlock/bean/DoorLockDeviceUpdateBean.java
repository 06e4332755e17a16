/*
 * Maps the door lock firmware check result; needUpgrade stays text as returned.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 门锁固件升级检查结果（lock/lockUpgradeCheck）。
 */
public class DoorLockDeviceUpdateBean extends BaseBean {
    public String needUpgrade;
}
