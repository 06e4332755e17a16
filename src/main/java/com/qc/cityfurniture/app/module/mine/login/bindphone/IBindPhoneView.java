/*
 * Lets the presenter tell the phone-binding screen that binding succeeded, which closes it.
 */
package com.qc.cityfurniture.app.module.mine.login.bindphone;

import framework.mvp1.base.f.BaseView;

public interface IBindPhoneView extends BaseView {
    void bindSuccess();
}
