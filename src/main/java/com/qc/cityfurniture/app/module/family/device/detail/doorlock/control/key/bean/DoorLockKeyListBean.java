/*
 * Maps one door lock key in the list: its id and display name.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 门锁钥匙列表的一项（Door/selectDoorKey）。
 */
public class DoorLockKeyListBean extends BaseBean {
    public String dk_id;
    public String name;

    public String getName() {
        return name;
    }
}
