/*
 * View contract through which MemberListPresenter hands the loaded family members, or null after a
 * failed request, to MemberListAct.
 */
package com.qc.cityfurniture.app.module.family.member.list;

import com.qc.cityfurniture.app.bean.FFamilyMemberBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IMemberListView extends BaseView {

    void getDataResult(List<FFamilyMemberBean> memberBeans);
}
