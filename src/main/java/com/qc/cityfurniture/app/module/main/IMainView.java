package com.qc.cityfurniture.app.module.main;

import framework.mvp1.base.f.BaseView;

/**
 * View contract for VpMainAct. It adds nothing to BaseView.
 */
public interface IMainView extends BaseView {

}
