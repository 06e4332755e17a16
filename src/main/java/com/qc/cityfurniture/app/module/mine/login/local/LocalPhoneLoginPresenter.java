/*
 * Presenter for the local phone login screen; it binds the view and model types to BasePresent and
 * adds no behaviour.
 */
package com.qc.cityfurniture.app.module.mine.login.local;

import framework.mvp1.base.f.BasePresent;

public class LocalPhoneLoginPresenter extends BasePresent<ILocalPhoneLoginView,ILocalPhoneLoginModel> {

}
