/*
 * Door lock detail screen contract: the shared device detail view fixed to DoorLockDeviceBean,
 * adding no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.base;

import com.qc.cityfurniture.app.module.family.device.detail.doorlock.bean.DoorLockDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IDoorLockDeviceDetailView extends IDeviceDetailBaseView<DoorLockDeviceBean> {
}
