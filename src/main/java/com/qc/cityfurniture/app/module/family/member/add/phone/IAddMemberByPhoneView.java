/*
 * Callback through which the presenter reports the add request's outcome.
 */
package com.qc.cityfurniture.app.module.family.member.add.phone;

import framework.mvp1.base.f.BaseView;

public interface IAddMemberByPhoneView extends BaseView {
    void addResult(boolean success);
}
