/*
 * Callbacks from the province presenter: the loaded province list, and notice that the chosen area
 * was saved.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.provice;

import com.qc.cityfurniture.app.module.mine.userinfo.area.bean.AreaBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface ISelectProviceView extends BaseView {
    /**
     * 设置数据结果
     */
    void setResult(List<AreaBean> list1);

    void updateSuccess();
}
