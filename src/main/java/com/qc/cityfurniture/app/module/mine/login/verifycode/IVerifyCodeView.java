/*
 * Callbacks through which the presenter reports that a code was sent, that login succeeded, or
 * that it failed.
 */
package com.qc.cityfurniture.app.module.mine.login.verifycode;

import framework.mvp1.base.f.BaseView;

public interface IVerifyCodeView extends BaseView {
    void getCodeSuccess(String phone);

    void loginSuccess();

    void loginFail();

}
