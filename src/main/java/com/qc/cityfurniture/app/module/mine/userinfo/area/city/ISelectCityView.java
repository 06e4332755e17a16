/*
 * Contract the city presenter uses to hand the loaded city list back to its screen.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.city;

import com.qc.cityfurniture.app.module.mine.userinfo.area.bean.AreaBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface ISelectCityView extends BaseView {
    /**
     * 设置数据结果
     */
    void setResult(List<AreaBean> list1);
}
