/*
 * View contract for the local phone login screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.mine.login.local;

import framework.mvp1.base.f.BaseView;

public interface ILocalPhoneLoginView extends BaseView {

}
