/*
 * Callback the about presenter uses to deliver the loaded config bean to its screen.
 */
package com.qc.cityfurniture.app.module.mine.about.base;

import com.qc.cityfurniture.app.module.mine.about.bean.CommConfigBean;

import framework.mvp1.base.f.BaseView;

public interface IAboutUsView extends BaseView {


    void getDataResult(CommConfigBean commConfigBean);
}
