/*
 * Callback the rollback presenter uses to tell the screen whether the rollback request succeeded.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.execute;

import framework.mvp1.base.f.BaseView;

public interface IRollbackExecuteView extends BaseView {
    void rollbackResult(boolean success);
}
