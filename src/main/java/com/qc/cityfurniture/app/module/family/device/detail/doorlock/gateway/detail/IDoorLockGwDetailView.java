/*
 * Callbacks the gateway detail presenter uses to hand request outcomes to its screen: delete,
 * rename and update check. The update check carries the mode flag together with the parsed update
 * data, or null when the check failed.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.detail;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.bean.DoorLockGwUpdateBean;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockGwDetailView extends BaseView {

    void deleteResult(boolean success);

    void reNameResult(boolean success);

    void checkResult(boolean justGetVersion, DoorLockGwUpdateBean result);
}
