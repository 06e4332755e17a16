/*
 * Callbacks FamilyPresenter uses to deliver home page data (null when throttled or failed) and
 * device info lines.
 */
package com.qc.cityfurniture.app.module.family.base;

import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IFamilyView extends BaseView{
     void getDataResult(FamilyHPBean data);

     void setDeviceInfo(List<String> datas);

}
