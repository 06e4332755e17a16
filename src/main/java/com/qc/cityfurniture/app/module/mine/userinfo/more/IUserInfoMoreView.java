/*
 * View contract the presenter uses to make the screen redraw cached profile fields.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.more;

import framework.mvp1.base.f.BaseView;

public interface IUserInfoMoreView extends BaseView {
    void setUserInfo();
}
