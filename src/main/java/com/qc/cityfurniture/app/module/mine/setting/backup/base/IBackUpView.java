/*
 * Callback from the backup presenter after an edit; true triggers a reload from the cache.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.base;

import framework.mvp1.base.f.BaseView;

public interface IBackUpView extends BaseView {
    void editResult(boolean success);
}
