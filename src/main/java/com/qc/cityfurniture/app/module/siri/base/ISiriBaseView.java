/*
 * View contract that adds no methods to BaseView.
 */
package com.qc.cityfurniture.app.module.siri.base;

import framework.mvp1.base.f.BaseView;

public interface ISiriBaseView extends BaseView {

}
