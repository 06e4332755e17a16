/*
 * Callback the mine presenter calls after each user info request.
 */
package com.qc.cityfurniture.app.module.mine.base;

import framework.mvp1.base.f.BaseView;

public interface IMineView extends BaseView {

    void setUserInfo();
}
