/*
 * View contract for the guide screen, adding nothing to BaseView.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.guide;

import framework.mvp1.base.f.BaseView;

public interface IDoorLockAddGwGuideView extends BaseView {
}
