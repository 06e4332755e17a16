/*
 * Presenter for the music-action screen: the base class loads the device detail as the class named
 * in getDeviceClassType. It also keeps the create mode and the chosen play source, which the
 * activity reads and writes.
 */
package com.qc.cityfurniture.app.module.scene.create.device.music.base;

import com.qc.cityfurniture.app.module.family.device.detail.music.bean.MusicDeviceBean;
import com.qc.cityfurniture.app.module.family.device.mvp.detail.DeviceDetailBasePresenter;
import com.qc.cityfurniture.app.module.popup.PopupSelectByWheelView;
import com.qc.cityfurniture.app.module.scene.create.base.SceneCreatePresenter;

import framework.mvp1.base.f.BaseModel;

public class SceneDeviceMusicTypePresenter extends DeviceDetailBasePresenter<ISceneDeviceMusicTypeView, BaseModel, MusicDeviceBean> {
    @Override
    public Class getDeviceClassType() {
        return MusicDeviceBean.class;
    }
   /**
    * Set by the activity from the intent before the detail is requested; getDataResult switches on
    * it.
    */
   SceneCreatePresenter.SceneCreateType sceneCreateType;
   /**
    * Set only by the wheel popup's onSelect and cleared by reSetViewSelect.
    */
   public PopupSelectByWheelView.WheelItemBean scourceBean;
}
