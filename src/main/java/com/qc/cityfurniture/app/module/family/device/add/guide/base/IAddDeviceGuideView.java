/*
 * View contract for the guide screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.add.guide.base;

import framework.mvp1.base.f.BaseView;

public interface IAddDeviceGuideView extends BaseView {


}
