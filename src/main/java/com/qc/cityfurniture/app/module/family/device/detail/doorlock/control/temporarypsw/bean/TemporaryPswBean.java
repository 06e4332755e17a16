/*
 * Maps one temporary door password with its validity and use count, all kept as text, and exposes
 * them through getters.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 临时密码（Door/selectDoorTemporaryKey、Door/findDoorTemporaryKey）。
 * start_time 为生效时间文本，expire_time 为有效时长文本。
 */
public class TemporaryPswBean extends BaseBean {
    public String dk_id;
    public String name;
    public String start_time;
    public String expire_time;
    /**
     * The use count stays as returned text and is not converted to a number here.
     */
    public String use_num;

    public String getDk_id() {
        return dk_id;
    }

    public String getName() {
        return name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getUse_num() {
        return use_num;
    }
}
