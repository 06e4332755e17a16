/*
 * Callback contract through which the presenter reports the backup request outcome to the screen.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.confirm;

import framework.mvp1.base.f.BaseView;

public interface IBackUpAddConfirmView extends BaseView {

    /**
     * 结果
     * @param isOK
     */
    void backupResult(boolean isOK);
}
