/*
 * Presenter typed to ISiriBaseView that adds nothing to BasePresent.
 */
package com.qc.cityfurniture.app.module.siri.base;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;

public class SiriBasePresenter extends BasePresent<ISiriBaseView, BaseModel> {
}
