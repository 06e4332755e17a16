/*
 * Holds one smart plug's data as public String fields and a nested SubItem, each with a getter and
 * setter, and inherits device_name and the other common device fields from FDeviceBean. The
 * settings screen keeps one instance as the presenter's deviceBean for each detail load. It reads
 * is_home and the sub-item's indicator and recover values as flags where only "1" counts as on. It
 * writes the new name, firmware version and switch values back into the same object as replies
 * arrive.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.bean;

import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

/**
 * @description: 智能插座
 */
public class PlugDeviceBean extends FDeviceBean {


    public String detail_img;
    public String room_name;
    /**
     * Compared with "1" by the settings screen: "1" shows the home switch selected, and any other
     * value, null included, shows it off.
     */
    public String is_home;
    /**
     * The settings screen reads sub_devices.indicator_to_value for the indicator switch, not this
     * top-level copy.
     */
    public String indicator_to_value;
    public String mac;
    /**
     * Serial number that every event handler on the settings screen compares with the event's
     * deviceSn, so it must be set before replies are matched.
     */
    public String sn;
    public String model;
    /**
     * Overwritten with the OTA id once an update-finished event arrives, so the info screen then
     * shows the new version.
     */
    public String fw_version;
    /**
     * A single object, not a list; when it is null the indicator and recover switches get no click
     * listeners.
     */
    public SubItem sub_devices;
    public String family_id;
    public String room_id;
    public String online;


    /**
     * device_name is declared in FDeviceBean; this getter and its setter only expose it.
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
     * Returns this class's own sn field, which the setter below also writes.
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
     * Per-socket values, each a String flag; the settings screen reads only indicator_to_value and
     * recover_to_value, and "1" means on.
     */
    public static class SubItem extends BaseBean {

        public String on_to_value;
        public String capacity_to_value;
        public String socketShape_to_value;
        public String indicator_to_value;
        public String recover_to_value;


        public String getOn_to_value() {
            return on_to_value;
        }

        public void setOn_to_value(String on_to_value) {
            this.on_to_value = on_to_value;
        }

        public String getCapacity_to_value() {
            return capacity_to_value;
        }

        public void setCapacity_to_value(String capacity_to_value) {
            this.capacity_to_value = capacity_to_value;
        }

        public String getSocketShape_to_value() {
            return socketShape_to_value;
        }

        public void setSocketShape_to_value(String socketShape_to_value) {
            this.socketShape_to_value = socketShape_to_value;
        }

        public String getIndicator_to_value() {
            return indicator_to_value;
        }

        public void setIndicator_to_value(String indicator_to_value) {
            this.indicator_to_value = indicator_to_value;
        }

        public String getRecover_to_value() {
            return recover_to_value;
        }

        public void setRecover_to_value(String recover_to_value) {
            this.recover_to_value = recover_to_value;
        }
    }

}
