/*
 * The contract the offline presenter uses to deliver the loaded configuration back to its
 * activity.
 */
package com.qc.cityfurniture.app.module.mine.help.offline.base;

import com.qc.cityfurniture.app.module.mine.about.bean.CommConfigBean;

import framework.mvp1.base.f.BaseView;

public interface IDeviceOfflineView extends BaseView{
    void getDataResult(CommConfigBean bean);
}
