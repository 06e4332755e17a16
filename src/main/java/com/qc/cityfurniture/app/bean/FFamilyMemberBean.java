/*
 * Maps one family member and that member's role flags.
 */
package com.qc.cityfurniture.app.bean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 家庭成员（Member/selectMember）。is_mine "1" 表示当前登录用户本人。
 */
public class FFamilyMemberBean extends BaseBean {
    public String member_id;
    public String nickname;
    public String headimgurl;
    public String phone;
    public String is_main;
    public String is_mine;
    public String auth_type;
}
