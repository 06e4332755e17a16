/*
 * Holds one curtain device's record for the settings screen. It carries room, home flag, identity
 * data (MAC, SN, model, firmware) and online state as strings, plus a nested SubItem with the
 * curtain's reported direction, percent, trip-configured and indicator values. The settings
 * activity treats "1" in is_home and in sub_devices.indicator_to_value as on, and any other value,
 * null included, as off. OCCurtainDeviceSettingPresenter names this class as the bean type the
 * shared detail presenter works with.
 */
package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.bean;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

/**
 * 窗帘设备对象
 *
 */

public class OpclCurtainDeviceBean extends FDeviceBean {

    /**
     * 设备图标
     */
    public String detail_img;

    /**
     * 房间名称
     */
    public String room_name;
    /**
     * 家庭状态
     */
    public String is_home;

    /**
     * 指示灯状态
     */
    public String indicator_to_value;


    /**
     * MAC
     */
    public String mac;

    /**
     * SN
     */
    public String sn;
    /**
     * MODEL
     */
    public String model;

    /**
     * ota版本号
     */
    public String fw_version;

    /**
     * 家庭ID
     */
    public String family_id;

    /**
     * 房间ID
     */
    public String room_id;

    /**
     * 在线状态
     */
    public String online;


    /**
     * device_name is inherited from FDeviceBean; this accessor pair exposes it under the same
     * naming as the fields declared here.
     */
    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getIs_home() {
        return is_home;
    }

    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    public String getIndicator_to_value() {
        return indicator_to_value;
    }

    public void setIndicator_to_value(String indicator_to_value) {
        this.indicator_to_value = indicator_to_value;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Overrides the superclass accessor so reads go to the sn field declared in this class, the
     * value the settings screen compares against the deviceSn of incoming MQTT events.
     */
    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getFw_version() {
        return fw_version;
    }

    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }


    public SubItem getSub_devices() {
        return sub_devices;
    }

    public void setSub_devices(SubItem sub_devices) {
        this.sub_devices = sub_devices;
    }

    /**
     * The settings screen reads the indicator state from here, and the indicator response event
     * overwrites it in place on the same object.
     */
    public SubItem sub_devices;

    /**
     * Nested state block for the curtain motor; every value is kept as a raw string, and callers
     * compare it to "1" rather than parsing it.
     */
    public static class SubItem extends BaseBean {

        public String direction_to_value;
        public String percent_to_value;
        public String trip_configured_to_value;
        /**
         * This copy, not the outer bean's indicator_to_value, is the one the settings screen shows
         * on lightswitch_iv and flips when the switch is tapped.
         */
        public String indicator_to_value;

        /**
         * Adds nothing to BaseBean's automatic field filling; the call to super does all the work.
         */
        @Override
        public void fromJSONAuto(JSONObject jsb) {
            super.fromJSONAuto(jsb);

        }

        public String getDirection_to_value() {
            return direction_to_value;
        }

        public void setDirection_to_value(String direction_to_value) {
            this.direction_to_value = direction_to_value;
        }

        public String getPercent_to_value() {
            return percent_to_value;
        }

        public void setPercent_to_value(String percent_to_value) {
            this.percent_to_value = percent_to_value;
        }

        public String getTrip_configured_to_value() {
            return trip_configured_to_value;
        }

        public void setTrip_configured_to_value(String trip_configured_to_value) {
            this.trip_configured_to_value = trip_configured_to_value;
        }

        public String getIndicator_to_value() {
            return indicator_to_value;
        }

        public void setIndicator_to_value(String indicator_to_value) {
            this.indicator_to_value = indicator_to_value;
        }

    }


}
