/*
 * Callbacks the detail presenter uses to report rename and delete results.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.detail;

import framework.mvp1.base.f.BaseView;

public interface IBackUpDetailView extends BaseView {
    void editResult(boolean isSuccess);
    void deleteResult(boolean isSuccess);
}
