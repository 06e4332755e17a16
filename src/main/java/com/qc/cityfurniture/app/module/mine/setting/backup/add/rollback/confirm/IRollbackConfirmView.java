/*
 * View contract for the rollback confirmation screen; adds nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.confirm;

import framework.mvp1.base.f.BaseView;

public interface IRollbackConfirmView extends BaseView {
}
