/*
 * Maps one family from the family list, with its role flags, counts and location kept as text.
 */
package com.qc.cityfurniture.app.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 用户的家庭（Family/selectFamily）。is_main "1" 为家庭所有者，auth_type "1" 为管理员。
 */
public class FFamilyListBean extends BaseBean {
    public String family_id;
    public String name;
    public String is_main;
    public String auth_type;
    public String member_num;
    public String device_num;
    /**
     * lat and lng arrive as text; the location picker receives them as doubles, and 0,0 there
     * means no location.
     */
    public String lat;
    public String lng;
    public String address;

    /**
     * 未设置地址时返回空串，便于直接显示
     */
    public String getAddress() {
        return address == null ? "" : address;
    }
}
