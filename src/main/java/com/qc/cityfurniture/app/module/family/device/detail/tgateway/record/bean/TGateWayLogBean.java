/*
 * Maps one gateway log entry: id, date group label, time of day and text.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 网关日志（UserDevice/userDeviceLog）：add_time_format 为日期分组，clock 为时刻。
 */
public class TGateWayLogBean extends BaseBean {
    public String log_id;
    public String add_time_format;
    public String clock;
    public String content;
}
