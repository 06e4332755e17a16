/*
 * The callback the presenter uses to return a serial's binding-check result to the screen.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.host;

import framework.mvp1.base.f.BaseView;

public interface IAddHostDeviceSearchView extends BaseView {

    void deviceIsBind(boolean isBing, String aimSn);


}
