/*
 * Callbacks the phone presenter invokes when code sending or code verification succeeds.
 */
package com.qc.cityfurniture.app.module.other.phoneverify;

import framework.mvp1.base.f.BaseView;

public interface IPhoneVerifyView extends BaseView {

    void getCodeSuccess(String result);

    void verifyResult(boolean result);
}
