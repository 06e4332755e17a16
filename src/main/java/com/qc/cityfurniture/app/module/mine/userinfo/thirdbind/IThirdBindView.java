/*
 * View contract whose one callback redraws the WeChat and QQ binding state.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.thirdbind;

import framework.mvp1.base.f.BaseView;

public interface IThirdBindView extends BaseView {
    void setUserInfo();
}
