/*
 * Data holder for one lamp holder device as the detail screen receives it. It carries location
 * ids, hardware identity (sn, model, firmware, mac), the online flag and the nested sub_devices,
 * whose on_to_value holds the switch state. Fields are public and also have getter/setter pairs,
 * so both direct field access and property-style access reach the same values.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.bean;

import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

public class LampHolderBean extends FDeviceBean {
    public String detail_img;
    public String room_name;
    public String room_id;
    public String family_id;

    public String is_home;


    public String sn;
    public String model;
    public String fw_version;
    public String mac;

    /**
     * 0 离线
     * 1 在线
     */
    public String online;


    /**
     * May be null; the activity checks it before reading on_to_value and treats "1" there as on.
     */
    public SubItem sub_devices;

    /**
     * device_name is not declared in this class; it comes from FDeviceBean, and these accessors
     * expose it as a property here.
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

    public String indicator_to_value;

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
     * Overrides the FDeviceBean accessor to return this class's sn field; the activity's offline
     * handler matches events through it.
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
     * Nested sub-device state; it holds only on_to_value, which the activity's response handler
     * overwrites with the "value" from an on/off reply.
     */
    public static class SubItem extends BaseBean{
        public String on_to_value;

        public String getOn_to_value() {
            return on_to_value;
        }

        public void setOn_to_value(String on_to_value) {
            this.on_to_value = on_to_value;
        }
    }

}
