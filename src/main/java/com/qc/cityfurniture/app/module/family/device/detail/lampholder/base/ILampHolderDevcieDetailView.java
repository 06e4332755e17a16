/*
 * View contract for the lamp holder detail screen; it adds no members and only fixes the generic
 * device detail view to LampHolderBean results.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.base;

import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.IDeviceDetailBaseView;

public interface ILampHolderDevcieDetailView extends IDeviceDetailBaseView<LampHolderBean> {
}
