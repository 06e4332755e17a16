/*
 * Holds the rollback screen's two beans and sends no requests.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.confirm;

import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpBean;
import com.qc.cityfurniture.app.module.mine.setting.backup.bean.BackUpFamilyBean;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class RollbackConfirmPresenter extends BasePresent<IRollbackConfirmView, BaseModel> {
    /**
     * Package-private so RollbackConfirmAct, in the same package, can assign both fields directly.
     */
    BackUpBean backUpBean;
    BackUpFamilyBean familyBean;
}
