/*
 * Holds a lock user's du_id and name as plain strings, readable through the public fields or the
 * matching getters and setters.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean;

import framework.mvp1.base.bean.BaseBean;

public class DoorLockUserBean extends BaseBean {

    public String du_id;
    public String name;

    public String getDu_id() {
        return du_id;
    }

    public void setDu_id(String du_id) {
        this.du_id = du_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
