/*
 * Marker view contract for the pin-code screen; it adds nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.add.pincode.base;

import framework.mvp1.base.f.BaseView;

public interface IAddDevicePinCodeView  extends BaseView {

}
