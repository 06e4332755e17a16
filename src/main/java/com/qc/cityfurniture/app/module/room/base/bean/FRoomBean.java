/*
 * One room for room lists, including its permission and default flags and device counts. It offers
 * name variants shortened for two different screens, which share one truncation helper.
 */
package com.qc.cityfurniture.app.module.room.base.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 房间（Room/selectRoom）。is_auth "1" 表示可进入，is_default "1" 为默认房间。
 */
public class FRoomBean extends BaseBean {
    public String room_id;
    public String name;
    public String img;
    public String is_auth;
    public String is_default;
    public String online_device_num;
    public String device_num;

    public String getName() {
        return name;
    }

    /**
     * 房间列表卡片用：最多 9 个字，超出以 "..." 结尾
     */
    public String getRoomName9() {
        return cutName(9);
    }

    /**
     * 场景房间选择用：最多 6 个字，超出以 "..." 结尾
     */
    public String getRoomName6() {
        return cutName(6);
    }

    private String cutName(int max) {
        if (name == null) return "";
        // Length is counted in Java chars. For example, an 11-character name with max 9 becomes
        // its first 9 characters plus "...", while a name of exactly 9 is returned unchanged. A
        // null name yields an empty string.
        return name.length() > max ? name.substring(0, max) + "..." : name;
    }
}
