/*
 * View callbacks that SplashPresenter invokes once the phone-login request succeeds or fails.
 */
package com.qc.cityfurniture.app.module.splash;

import framework.mvp1.base.f.BaseView;

public interface ISplashView extends BaseView {
    void loginSuccess();
    void loginFail();
}
