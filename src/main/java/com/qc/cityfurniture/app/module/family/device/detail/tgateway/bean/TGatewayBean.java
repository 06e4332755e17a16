/*
 * Carries one gateway device's detail fields as strings. fromJSONAuto fills them from a fastjson
 * object by reading each key by name. The getters and setters expose these fields and also the
 * inherited device_name, detail_img, mac and sn.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.bean.FDeviceBean;

public class TGatewayBean extends FDeviceBean {
    public String room_name;
    public String is_home;
    public String indicator_to_value;
    public String model;
    public String fw_version;
    public String family_id;
    public String room_id;
    public String online;
    public String sub_devices;
    public String zi_count;

    @Override
    public void fromJSONAuto(JSONObject jsonObject) {
        // The parent parses first, so the explicit reads below overwrite whatever it stored for
        // device_name and detail_img. A key missing from the JSON makes getString return null,
        // which then replaces the field's previous value.
        super.fromJSONAuto(jsonObject);
        device_name = jsonObject.getString("device_name");
        detail_img = jsonObject.getString("detail_img");
        room_name = jsonObject.getString("room_name");
        is_home = jsonObject.getString("is_home");
        indicator_to_value = jsonObject.getString("indicator_to_value");
        family_id = jsonObject.getString("family_id");
        room_id = jsonObject.getString("room_id");
        online = jsonObject.getString("online");
        // zi_count and sub_devices are kept as raw strings; nothing here parses them into numbers
        // or nested objects.
        zi_count = jsonObject.getString("zi_count");
        sub_devices = jsonObject.getString("sub_devices");
    }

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

    /**
     * mac and sn are inherited fields; this class only adds accessors for them, and the sn pair
     * overrides the parent's own accessors.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public String getSn() {
        return sn;
    }

    @Override
    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * model and fw_version are not among the keys read in fromJSONAuto above, so in the code shown
     * they change only through these setters.
     */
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

    public String getSub_devices() {
        return sub_devices;
    }

    public void setSub_devices(String sub_devices) {
        this.sub_devices = sub_devices;
    }

    public String getZi_count() {
        return zi_count;
    }

    public void setZi_count(String zi_count) {
        this.zi_count = zi_count;
    }
}
