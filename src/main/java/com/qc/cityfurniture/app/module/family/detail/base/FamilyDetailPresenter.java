/*
 * Holds the family bean shared by FamilyDetailAct's handlers; it stays null until
 * viewInitialization sets it.
 */
package com.qc.cityfurniture.app.module.family.detail.base;

import com.qc.cityfurniture.app.bean.FFamilyListBean;

import framework.mvp1.base.f.BasePresent;

public class FamilyDetailPresenter extends BasePresent<IFamilyDetailView, IFamilyDetailModel> {
    public FFamilyListBean fFamilyListBean;
}
