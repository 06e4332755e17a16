/*
 * View contract for the door lock settings screen; it adds checkResult, which receives the update
 * info parsed in checkUpdate.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceUpdateBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IDoorLockDeviceSettingView extends IDeviceDetailBaseView<DoorLockDeviceBean> {

    void checkResult(DoorLockDeviceUpdateBean data);

}
