/*
 * View contract for the other-login screen; OtherLoginPresenter calls getCodeSuccess with the
 * number once a code request succeeds.
 */
package com.qc.cityfurniture.app.module.mine.login.other;

import framework.mvp1.base.f.BaseView;

public interface IOtherLoginView extends BaseView {

    void getCodeSuccess(String phone);

}
