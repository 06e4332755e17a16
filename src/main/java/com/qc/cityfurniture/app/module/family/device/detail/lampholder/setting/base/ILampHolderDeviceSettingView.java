/*
 * View contract for the lamp holder settings screen, fixing the shared device-detail view to
 * LampHolderBean and adding no methods.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ILampHolderDeviceSettingView extends IDeviceDetailBaseView<LampHolderBean> {
}
