/*
 * View contract that the presenter calls back with a password-change outcome.
 */
package com.qc.cityfurniture.app.module.mine.password.modify;

import framework.mvp1.base.f.BaseView;

public interface IModifyPasswordView extends BaseView{

    void changeResult(boolean result);
}
