/*
 * Presenter for the panel scene screen, reusing the generic device-detail presenter for
 * PanelDeviceBean. It holds the scene mode and the map of chosen rows that the activity reads and
 * writes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.paneltype.base;

import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;
import com.qc.cityfurniture.app.module.scene.create.device.bean.DeviceActionBean;

import framework.mvp1.base.f.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class SceneDevicePanelTypePresenter extends DeviceDetailBasePresenter<ISceneDevicePanelTypeView, BaseModel, PanelDeviceBean> {
    /**
     * Set by the activity from the "fromType" intent extra before the popup is built.
     */
    SceneCreatePresenter.SceneCreateType sceneCreateType;

    /**
     * Keyed by row position as text, such as "0"; condition mode keeps at most one entry, and task
     * mode can hold several.
     */
    public Map<String, DeviceActionBean> selectMap = new HashMap<>();

    @Override
    public Class getDeviceClassType() {
        return PanelDeviceBean.class;
    }

}
