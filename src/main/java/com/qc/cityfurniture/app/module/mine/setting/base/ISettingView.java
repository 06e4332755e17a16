/*
 * View contract through which the settings presenter reports that an edit of the user's settings
 * has finished.
 */
package com.qc.cityfurniture.app.module.mine.setting.base;

import framework.mvp1.base.f.BaseView;

public interface ISettingView extends BaseView {

    void editResult(boolean isSuccess);
}
