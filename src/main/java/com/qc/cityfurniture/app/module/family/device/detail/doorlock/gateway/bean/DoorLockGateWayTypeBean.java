/*
 * Describes one gateway type choice: an icon resource, a display name, a guide image resource and
 * an int type code, all set by the four-argument constructor or left at defaults by the empty one.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean;

import framework.mvp1.base.bean.BaseBean;

public class DoorLockGateWayTypeBean extends BaseBean {

    public int icon_res;
    public String name; //类型名
    public int guide_res; //添加网关引导图
    public int gateWayType;

    public DoorLockGateWayTypeBean(int icon_res, String name, int guide_res,int gateWayType) {
        this.icon_res = icon_res;
        this.name = name;
        this.guide_res = guide_res;
        this.gateWayType=gateWayType;
    }

    public DoorLockGateWayTypeBean() {
    }
}
