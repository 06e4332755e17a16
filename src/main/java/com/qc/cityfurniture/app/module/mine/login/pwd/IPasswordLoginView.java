/*
 * View contract for password login; PasswordLoginPresenter calls loginSuccess or loginFail
 * depending on the request's outcome.
 */
package com.qc.cityfurniture.app.module.mine.login.pwd;

import framework.mvp1.base.f.BaseView;

public interface IPasswordLoginView extends BaseView {

    void loginSuccess();

    void loginFail();

}
