/*
 * One name and value pair shown on the device information screen.
 */
package com.qc.cityfurniture.app.module.family.device.info.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 设备信息页的一行：名称和值。
 */
public class DeviceInfoBean extends BaseBean {
    public String name;
    public String value;

    public DeviceInfoBean() {
    }

    /**
     * Stores both strings as given; null is allowed.
     */
    public DeviceInfoBean(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
