/*
 * Callbacks FamilyControlAct implements: the family list (null after a failed load), plus the add
 * and delete outcomes.
 */
package com.qc.cityfurniture.app.module.family.control.base;

import com.qc.cityfurniture.app.bean.FFamilyListBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IFamilyControlView  extends BaseView {
    void getDataResult(List<FFamilyListBean> data);

    void addSuccess();

    void deleteResult(boolean isResult);

}
