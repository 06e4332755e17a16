/*
 * View contract with one no-argument callback for the device-selection screen.
 */
package com.qc.cityfurniture.app.module.scene.create.device.select;

import framework.mvp1.base.f.BaseView;

public interface ISceneCreateSelectDeviceView extends BaseView {

    void getDataResult();
}
