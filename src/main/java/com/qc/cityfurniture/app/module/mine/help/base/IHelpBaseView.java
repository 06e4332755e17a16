/*
 * Callback by which the help presenter delivers the loaded category list to the screen.
 */
package com.qc.cityfurniture.app.module.mine.help.base;

import com.qc.cityfurniture.app.module.mine.help.bean.HelpCategroyBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IHelpBaseView extends BaseView {
    void getDataResult(List<HelpCategroyBean> data);
}
