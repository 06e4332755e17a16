/*
 * View callback for host pairing, reporting whether the bind check succeeded and whether the
 * device is bound.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.host;

import framework.mvp1.base.f.BaseView;

public interface IAddHostDeviceConnectView extends BaseView {

    void deviceIsBind(boolean isSuccess, Boolean isBind);
}
