/*
 * View contract the presenter calls once cached user info is ready.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.base;

import framework.mvp1.base.f.BaseView;

public interface IUserInfoBaseView extends BaseView {

    void setUserInfo();
}
