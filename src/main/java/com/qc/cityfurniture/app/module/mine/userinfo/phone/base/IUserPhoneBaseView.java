package com.qc.cityfurniture.app.module.mine.userinfo.phone.base;

import framework.mvp1.base.f.BaseView;

/**
 * 更改手机 1
 */
public interface IUserPhoneBaseView extends BaseView {
}
