/*
 * Maps one member's permission for one room: the room id, its name and the auth_type flag.
 */
package com.qc.cityfurniture.app.module.family.member.detail.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 成员在某个房间的权限（Member/selectMemberAuth）：auth_type "1" 为有权限。
 */
public class MemberAuthBean extends BaseBean {
    public String room_id;
    public String name;
    public String auth_type;
}
