package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.base;

import com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean.OpclCurtainDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

/**
 * 描述 OPCL窗帘详情
 */
public interface IOCCurtainDeviceDetailView  extends IDeviceDetailBaseView<OpclCurtainDeviceBean> {

}
