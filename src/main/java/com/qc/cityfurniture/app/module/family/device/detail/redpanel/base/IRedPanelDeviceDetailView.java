/*
 * Fixes the detail view's data type to RedPanelDeviceBean, so getDataResult receives the red panel
 * bean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.base;

import com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean.RedPanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface IRedPanelDeviceDetailView extends IDeviceDetailBaseView<RedPanelDeviceBean> {
}
