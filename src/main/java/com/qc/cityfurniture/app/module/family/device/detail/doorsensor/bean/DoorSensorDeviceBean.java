/*
 * Holds one door sensor's details as public string fields, plus a nested SubItem with the sensor's
 * battery, contact and temperature readings. The settings screen reads the name, room, firmware,
 * home flag, MAC, serial and model fields from it. It also writes device_name, fw_version and
 * ota_id back into the same instance, which its presenter keeps as shared state. The presenter
 * names this class as its device type. Every value, flags included, is kept as a String, so
 * callers compare text such as "1" rather than numbers or booleans.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.bean;

import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

public class DoorSensorDeviceBean extends FDeviceBean {

    public String detail_img;
    public String room_name;
    /**
     * Treated as on by the settings screen only when it equals "1". Any other value, including
     * null, shows the home switch unselected.
     */
    public String is_home;
    public String indicator_to_value;
    public String mac;
    public String sn;
    public String model;
    public String fw_version;
    public String family_id;
    public String room_id;
    public String online;
    /**
     * A single object rather than a list. It may be null if no readings were supplied, so callers
     * must check before reading its values.
     */
    public SubItem sub_devices;

    /**
     * Reads device_name inherited from FDeviceBean. The settings screen writes that field directly
     * after a rename.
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

    public String getSn() {
        return sn;
    }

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
     * Sub-device readings are kept as raw strings, with no parsing or range checks. A caller
     * needing battery 99 as a number must parse "99" itself.
     */
    public static class SubItem extends BaseBean{
        /**
         {"battery_to_value":"99","contact_to_value":"0","temperature_to_value":"0"}
         */

        public String battery_to_value;
        public String contact_to_value;
        public String temperature_to_value;

        public String getBattery_to_value() {
            return battery_to_value;
        }

        public void setBattery_to_value(String battery_to_value) {
            this.battery_to_value = battery_to_value;
        }

        public String getContact_to_value() {
            return contact_to_value;
        }

        public void setContact_to_value(String contact_to_value) {
            this.contact_to_value = contact_to_value;
        }

        public String getTemperature_to_value() {
            return temperature_to_value;
        }

        public void setTemperature_to_value(String temperature_to_value) {
            this.temperature_to_value = temperature_to_value;
        }
    }
}
