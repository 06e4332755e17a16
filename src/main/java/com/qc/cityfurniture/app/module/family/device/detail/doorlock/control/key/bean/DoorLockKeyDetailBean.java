/*
 * Maps the details of one door lock key, whose type selects which of card_id or password is
 * relevant.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 门锁钥匙详情（Door/findDoorKey）。type 1 指纹、2 密码、3 卡片。
 */
public class DoorLockKeyDetailBean extends BaseBean {
    public String type;
    public String key_id;
    public String card_id;
    /**
     * Holds the key's password as text when the key is of the password type.
     */
    public String password;
    public String name;
    public String auth_type;

    public String getName() {
        return name;
    }
}
