/*
 * Maps one addable device product, with its type code, product image and setup guide image.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 可添加的设备产品（Device/selectDevice）。guide_img 为添加引导图。
 */
public class DeviceListBean extends BaseBean {
    public String device_id;
    public String type;
    public String name;
    public String img;
    public String guide_img;

    public String getType() {
        return type;
    }
}
