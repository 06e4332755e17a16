/*
 * Presenter for the lamp holder detail screen; fetching and the shared state fields come from the
 * generic device detail base presenter.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.base;

import com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean.LampHolderBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;

public class LampHolderDevcieDetailPresenter extends DeviceDetailBasePresenter<ILampHolderDevcieDetailView, ILampHolderDevcieDetailModel, LampHolderBean> {

    /**
     * Reports LampHolderBean as the device class the generic base presenter works with.
     */
    @Override
    public Class getDeviceClassType() {
        return LampHolderBean.class;
    }


}
