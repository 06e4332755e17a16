package com.qc.cityfurniture.app.module.family.device.add.search.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 搜索到的设备（MQTT scan 回复）。网关的 state "1" 为可激活，"3" 为可连接。
 */
public class SearchDeviceBean extends BaseBean {
    public String sn;
    public String type;
    public String state;
}
