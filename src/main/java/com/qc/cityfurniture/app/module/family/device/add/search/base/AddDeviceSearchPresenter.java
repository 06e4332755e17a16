/*
 * Presenter typed to the search view and model interfaces; it only carries a public AddSulBean.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.base;

import com.qc.cityfurniture.app.module.family.device.add.bean.AddSulBean;

import framework.mvp1.base.f.BasePresent;

public class AddDeviceSearchPresenter extends BasePresent< IAddDeviceSearchView,IAddDeviceSearchModel> {

    public AddSulBean sulBean;

}
