/*
 * Holds a light-control device's detail data as strings and hands it to the settings screen, which
 * reads these fields directly and through the getters. Device-level facts such as room, home flag,
 * MAC, serial, model and firmware sit on the outer bean. The lamp's control values sit in one
 * nested SubItem held in sub_devices. Fields not declared here but used elsewhere, such as
 * device_name, auth_type, type, user_device_id and ota_id, are inherited from FDeviceBean.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.bean;

import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

public class LightControlDeviceBean extends FDeviceBean {
    public String detail_img ;//图片链接
    public String room_name ;/*房间名称*/
    /**
     * Kept as a string; the settings screen treats exactly "1" as selected for home and any other
     * value, null included, as not selected.
     */
    public String is_home;/*是否被选入首页*/
    public String indicator_to_value ;
    public String mac ;/*mac地址*/
    public String sn ;/*sn序列号*/
    public String model ;
    public String fw_version ;
    public String family_id ;/*家id*/
    public String room_id ;/*房间号*/
    /**
     * Kept as a string like the other flags, so callers must compare text values rather than test
     * a boolean.
     */
    public String online ;/*在线状态*/

    /**
     * A single nested object, not a list; it can be null, so readers such as the settings screen
     * wrap access to it in try/catch.
     */
    public SubItem sub_devices;

    /**
     * Groups the lamp's control values, each kept as a string and exposed through a matching
     * getter and setter pair.
     */
    public static class SubItem extends BaseBean {
        /**
         * Every new SubItem starts at 5000; being public, non-final and not static, each instance
         * carries its own copy that callers can overwrite.
         */
        public int MAXLIGHT = 5000;
        public String brightness_to_value;
        public String on_to_value;
        public String colorTemp_to_value;
        public String ratedMaxCurrent_to_value;
        public String lightingDepth_to_value;
        /**
         * The settings screen shows its toggle as on only when this is exactly "1", and rewrites
         * this field when a recover event arrives for the device.
         */
        public String recover_to_value;
        public String gradual_light_to_value;
        public String gradual_colorTemp_to_value;

        public String getBrightness_to_value() {
            return brightness_to_value;
        }

        public void setBrightness_to_value(String brightness_to_value) {
            this.brightness_to_value = brightness_to_value;
        }

        public String getColorTemp_to_value() {
            return colorTemp_to_value;
        }

        public void setColorTemp_to_value(String colorTemp_to_value) {
            this.colorTemp_to_value = colorTemp_to_value;
        }

        public String getOn_to_value() {
            return on_to_value;
        }

        public void setOn_to_value(String on_to_value) {
            this.on_to_value = on_to_value;
        }

        public String getRatedMaxCurrent_to_value() {
            return ratedMaxCurrent_to_value;
        }

        public void setRatedMaxCurrent_to_value(String ratedMaxCurrent_to_value) {
            this.ratedMaxCurrent_to_value = ratedMaxCurrent_to_value;
        }

        public String getLightingDepth_to_value() {
            return lightingDepth_to_value;
        }

        public void setLightingDepth_to_value(String lightingDepth_to_value) {
            this.lightingDepth_to_value = lightingDepth_to_value;
        }

        public String getRecover_to_value() {
            return recover_to_value;
        }

        public void setRecover_to_value(String recover_to_value) {
            this.recover_to_value = recover_to_value;
        }

        public String getGradual_light_to_value() {
            return gradual_light_to_value;
        }

        public void setGradual_light_to_value(String gradual_light_to_value) {
            this.gradual_light_to_value = gradual_light_to_value;
        }

        public String getGradual_colorTemp_to_value() {
            return gradual_colorTemp_to_value;
        }

        public void setGradual_colorTemp_to_value(String gradual_colorTemp_to_value) {
            this.gradual_colorTemp_to_value = gradual_colorTemp_to_value;
        }
    }

    /**
     * Reads and writes device_name, which this class does not declare and so inherits from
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

    /**
     * Overrides the parent's serial accessor so that it reads and writes the sn field declared in
     * this class.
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

    /**
     * Returns the live nested object rather than a copy, so changes made through it show up in
     * this bean.
     */
    public SubItem getSub_devices() {
        return sub_devices;
    }

    public void setSub_devices(SubItem sub_devices) {
        this.sub_devices = sub_devices;
    }
}
