/*
 * A room filter option for choosing devices in a scene, with the room id and name reachable by
 * direct field access or by the getters and setters.
 */
package com.qc.cityfurniture.app.module.scene.create.device.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 场景选设备时的房间筛选项（Scene/getSearchScene 的 room_data）。
 */
public class RoomTypeBean extends BaseBean {
    public String room_id;
    public String name;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
