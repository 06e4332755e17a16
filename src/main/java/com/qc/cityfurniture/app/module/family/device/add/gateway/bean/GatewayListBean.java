/*
 * Maps one gateway in the family by its user device id, serial number, name and image.
 */
package com.qc.cityfurniture.app.module.family.device.add.gateway.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 家庭中的网关（UserDevice/selectGateWay）。
 */
public class GatewayListBean extends BaseBean {
    public String user_device_id;
    public String sn;
    public String device_name;
    public String device_img;
}
