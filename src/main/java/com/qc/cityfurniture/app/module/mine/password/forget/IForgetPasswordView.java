/*
 * Callbacks the presenter invokes on the activity after the code request or the password reset
 * succeeds.
 */
package com.qc.cityfurniture.app.module.mine.password.forget;

import framework.mvp1.base.f.BaseView;

public interface IForgetPasswordView extends BaseView {
    //获取验证码的成功后回调
    void getCodeSuccess();
    //重置密码成功
    void restSuccess();
}
