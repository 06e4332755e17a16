/*
 * Callbacks the phone-change presenter uses to report code sending and change results.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.phone.modify;

import framework.mvp1.base.f.BaseView;

/**
 * 更改手机 2
 */
public interface IUserPhoneModifyView extends BaseView {
    void getCodeSuccess(String phone);
    void changeResult(boolean isSuccess);
}
