package com.qc.cityfurniture.app.module.mine.userinfo.phone.base;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

/**
 * 更改手机 1
 */
public class UserPhoneBasePresenter extends BasePresent<IUserPhoneBaseView, BaseModel> {
}
