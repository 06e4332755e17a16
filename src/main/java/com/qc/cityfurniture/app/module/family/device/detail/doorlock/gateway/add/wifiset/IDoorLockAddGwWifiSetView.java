package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifiset;

import framework.mvp1.base.f.BaseView;

/**
 * Callbacks through which the presenter reports the outcome of each gateway-add step to the
 * screen.
 */
public interface IDoorLockAddGwWifiSetView extends BaseView {
    void getTTUserInfo(boolean isSuccess);
    void initResult(boolean isSuccess);
    void commitResult(boolean isSuccess);


}
