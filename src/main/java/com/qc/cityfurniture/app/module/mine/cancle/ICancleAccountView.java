/*
 * Callbacks the cancellation presenter uses to report request outcomes.
 */
package com.qc.cityfurniture.app.module.mine.cancle;

import framework.mvp1.base.f.BaseView;

public interface ICancleAccountView extends BaseView{

    void getCodeSuccess(String phone);
    void cacnleResult(boolean result);
}
