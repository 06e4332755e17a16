/*
 * A device-type filter option, with a type key and a display name, reachable by direct field
 * access or by the getters and setters.
 */
package com.qc.cityfurniture.app.module.scene.create.device.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 场景选设备时的设备类型筛选项（Scene/getSearchScene 的 type_data）。
 */
public class DeviceTypeBean extends BaseBean {
    public String type;
    public String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
