/*
 * One background image choice for a room, keeping the value sent on submit apart from the address
 * used for display.
 */
package com.qc.cityfurniture.app.module.room.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 房间背景图：url 为提交值，show_url 为显示地址。
 */
public class RoomBgBean extends BaseBean {
    public String url;
    public String show_url;
}
