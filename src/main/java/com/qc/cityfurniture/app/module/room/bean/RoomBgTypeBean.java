/*
 * A named category of room backgrounds, with the list of image choices it contains.
 */
package com.qc.cityfurniture.app.module.room.bean;

import framework.mvp1.base.bean.BaseBean;

import java.util.List;

/**
 * 一类房间背景图（Room/selectRoomImg）。
 */
public class RoomBgTypeBean extends BaseBean {
    public String type_id;
    public String name;
    public List<RoomBgBean> imgs;
}
