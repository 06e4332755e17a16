/*
 * Empty view contract for the search screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.base;

import framework.mvp1.base.f.BaseView;

public interface IAddDeviceSearchView extends BaseView {

}
