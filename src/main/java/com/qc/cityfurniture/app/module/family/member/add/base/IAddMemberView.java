/*
 * Presenter callbacks: addResult reports a finished add, and getMemberSuccess delivers the added
 * member's record.
 */
package com.qc.cityfurniture.app.module.family.member.add.base;

import com.qc.cityfurniture.app.bean.FFamilyMemberBean;

import framework.mvp1.base.f.BaseView;

public interface IAddMemberView extends BaseView {
    void addResult(boolean b);
    void getMemberSuccess(FFamilyMemberBean fFamilyMemberBean);
}
