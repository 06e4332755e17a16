/*
 * Maps one device category: its type code and display name.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 设备分类（Device/selectDeviceType）。
 */
public class DeviceCategoryBean extends BaseBean {
    public String type;
    public String name;

    public String getType() {
        return type;
    }
}
