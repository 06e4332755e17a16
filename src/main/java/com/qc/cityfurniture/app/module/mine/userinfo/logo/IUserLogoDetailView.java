/*
 * View contract that lets the presenter make the screen redraw cached user info.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.logo;

import framework.mvp1.base.f.BaseView;

public interface IUserLogoDetailView extends BaseView {
    void setUserInfo();
}
