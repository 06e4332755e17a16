/*
 * Callback the select-family presenter uses to hand over the loaded families, or null when the
 * request failed.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.selectfamily;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IBackUpSelectFamilyView extends BaseView {
    void getResult(List<BackUpFamilyBean> beanList);
}
