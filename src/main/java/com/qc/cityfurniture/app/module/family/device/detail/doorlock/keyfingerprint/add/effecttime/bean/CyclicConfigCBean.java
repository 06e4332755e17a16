/*
 * A plain, serialisable copy of one weekly time slot, built with or without values.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 可序列化的循环时段（TTLock CyclicConfig 的镜像）：weekDay 1-7，startTime/endTime 为当天分钟数。
 */
public class CyclicConfigCBean extends BaseBean {
    public int weekDay;
    public long startTime;
    public long endTime;

    public CyclicConfigCBean() {
    }

    /**
     * Values are stored as given; no range check is made on weekDay or the minute values.
     */
    public CyclicConfigCBean(int weekDay, long startTime, long endTime) {
        this.weekDay = weekDay;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
