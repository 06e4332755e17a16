package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.setting.base;

import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

/**
 * 窗帘设备设置
 */

public interface IOCCurtainDeviceSettingView extends IDeviceDetailBaseView<OpclCurtainDeviceBean> {


}
