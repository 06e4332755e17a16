/*
 * Callback the password presenter uses to report verification success or failure.
 */
package com.qc.cityfurniture.app.module.other.pswverify;

import framework.mvp1.base.f.BaseView;

public interface IPasswordVerifyView extends BaseView {
    void verifyResult(boolean result);
}
