/*
 * Receives one page of backups. isRefresh selects replace or append, and null data means the
 * request failed.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.list;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

public interface IBackUpListView extends BaseView {
    void getDataResult(boolean isRefresh, List<BackUpBean> data);
}
