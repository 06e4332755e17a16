/*
 * Holds one device's detail record as read by the switch detail screens: identity and placement
 * fields (sn, mac, model, family, room), status strings, firmware version, and a nested SubItem of
 * sensor readings. Every value is kept as a String, including numeric ones such as cooling times,
 * so readers convert with helpers like ToolUtils.String2Int. Fields are public and also have
 * getters and setters. CoolSetAct writes sub_devices values directly and hands the whole bean
 * between screens as an Intent extra.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.bean;

import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

/**
 * Extends FDeviceBean, which supplies members used here and by CoolSetAct such as device_name,
 * type and auth_type. getSn and setSn are overrides that read and write this class's own sn field.
 */
public class ReaSwtichDeviceBean extends FDeviceBean{

    public String sn;
    public String room_name;
    public String family_id;
    public String room_id;
    public String model;
    public String mac;
    /**
     * May be null; CoolSetAct.showData returns without touching the display in that case.
     */
    public SubItem sub_devices;
    public String fw_version;
    public String online;
    public String is_home;
    public String indicator_to_value;
    public String detail_img;

    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * device_name is not declared in this class; these accessors work on the field inherited from
     * FDeviceBean.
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
     * Sensor and timing readings of the device, all stored as text. Several readings come in _l_
     * and _r_ pairs; CoolSetAct maps index "0" to the l field and "1" to the r field.
     */
    public static class SubItem extends BaseBean{
        public String luminance_to_value;  //光照。
        public String battery_to_value;  //电量
        public String motion_to_value;
        public String motion_l_to_value;
        public String motion_r_to_value;
        public String temperature_to_value;
        /**
         * Milliseconds as text, e.g. "5300"; CoolSetAct shows it as 5300 / 1000.0 = "5.3秒" and
         * splits it into 5 s and 300 ms for its picker.
         */
        public String cooling_l_to_value;  //左冷却时间。毫秒
        /**
         * Right-side counterpart of cooling_l_to_value in the same millisecond text format,
         * written directly by CoolSetAct when a response carries index "1".
         */
        public String cooling_r_to_value;

        public String getBattery_to_value() {
            return battery_to_value;
        }

        public void setBattery_to_value(String battery_to_value) {
            this.battery_to_value = battery_to_value;
        }

        public String getLuminance_to_value() {
            return luminance_to_value;
        }

        public void setLuminance_to_value(String luminance_to_value) {
            this.luminance_to_value = luminance_to_value;
        }

        public String getMotion_to_value() {
            return motion_to_value;
        }

        public void setMotion_to_value(String motion_to_value) {
            this.motion_to_value = motion_to_value;
        }

        public String getMotion_l_to_value() {
            return motion_l_to_value;
        }

        public void setMotion_l_to_value(String motion_l_to_value) {
            this.motion_l_to_value = motion_l_to_value;
        }

        public String getMotion_r_to_value() {
            return motion_r_to_value;
        }

        public void setMotion_r_to_value(String motion_r_to_value) {
            this.motion_r_to_value = motion_r_to_value;
        }

        public String getTemperature_to_value() {
            return temperature_to_value;
        }

        public void setTemperature_to_value(String temperature_to_value) {
            this.temperature_to_value = temperature_to_value;
        }

        public String getCooling_l_to_value() {
            return cooling_l_to_value;
        }

        public void setCooling_l_to_value(String cooling_l_to_value) {
            this.cooling_l_to_value = cooling_l_to_value;
        }

        public String getCooling_r_to_value() {
            return cooling_r_to_value;
        }

        public void setCooling_r_to_value(String cooling_r_to_value) {
            this.cooling_r_to_value = cooling_r_to_value;
        }
    }

}
