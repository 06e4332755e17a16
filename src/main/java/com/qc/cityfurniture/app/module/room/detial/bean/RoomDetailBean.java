/*
 * Holds one room's detail response: its scenes, its ordinary devices and its panel buttons.
 * RoomDetailPresenter fills it through fromJSONAuto from the response's datas and passes it to the
 * view. Each list stays null unless the parsed data supplies it.
 */
package com.qc.cityfurniture.app.module.room.detial.bean;

import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;

import framework.mvp1.base.bean.BaseBean;

import java.util.List;

public class RoomDetailBean extends BaseBean {

    public List<SceneDetailBean> scene_data;//场景列表

    /**
     * Devices and panel buttons share one element type and are told apart only by the list that
     * holds them.
     */
    public List<FamilyHPBean.UserDeviceDataBean> user_device_data;/**普通设备*/

    public List<FamilyHPBean.UserDeviceDataBean> panel_data; /**面板按钮*/

    public List<SceneDetailBean> getScene_data() {
        return scene_data;
    }

    public void setScene_data(List<SceneDetailBean> scene_data) {
        this.scene_data = scene_data;
    }

    public List<FamilyHPBean.UserDeviceDataBean> getUser_device_data() {
        return user_device_data;
    }

    public void setUser_device_data(List<FamilyHPBean.UserDeviceDataBean> user_device_data) {
        this.user_device_data = user_device_data;
    }

    public List<FamilyHPBean.UserDeviceDataBean> getPanel_data() {
        return panel_data;
    }

    public void setPanel_data(List<FamilyHPBean.UserDeviceDataBean> panel_data) {
        this.panel_data = panel_data;
    }

}
