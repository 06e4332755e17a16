/*
 * View callback for the bind check run by AddDeviceConnectPresenter.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.base;

import framework.mvp1.base.f.BaseView;

public interface IAddDeviceConnectView extends BaseView {


    /**
     * isBind carries meaning only when isSuccess is true.
     */
    void deviceIsBind(boolean isSuccess, Boolean isBind);

}
