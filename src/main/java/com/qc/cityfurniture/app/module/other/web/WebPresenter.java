/*
 * Presenter for the web screen; it adds nothing to BasePresent.
 */
package com.qc.cityfurniture.app.module.other.web;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class WebPresenter extends BasePresent<IWebView, BaseModel> {

}
