/*
 * Callback through which the family-list presenter hands the loaded backup families to the select
 * screen. It passes null when the request fails.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.select;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;

import framework.mvp1.base.f.BaseView;

import java.util.List;

/**
 * 恢复备份-选家庭
 */
public interface IRollBackSelectView extends BaseView {
    void getResult(List<BackUpFamilyBean> list);
}
