/*
 * Parses a red panel device's JSON into this bean. The parent parse runs first, then the
 * sub_devices string is parsed again as its own JSON object to fill four setting values and a
 * numbered run of sub-items. The sub-items reuse PanelDeviceBean.SubItem, and each one carries
 * this device's sn and type so it can be acted on by itself. fromJSONAuto is the only method with
 * logic; the rest are plain fields with getters and setters.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.bean;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;

import java.util.ArrayList;

public class RedPanelDeviceBean extends TGatewayBean {
    @Override
    public void fromJSONAuto(JSONObject obj) {
        // This method reads sub_devices, sn and type after this call, so they must already be set
        // by the parent parse or before it.
        super.fromJSONAuto(obj);
        // A new list is made on each call, so parsing twice replaces the sub-items instead of
        // appending to them.
        subList = new ArrayList<>();
        String subDeviceStr = sub_devices;
        // sub_devices holds a JSON object in string form whose flat keys describe the panel's
        // settings and buttons.
        JSONObject jsonObject = JSONObject.parseObject(subDeviceStr);
        // fastjson's getString gives null for a missing key, so an absent setting leaves its field
        // null rather than keeping an earlier value.
        volume_to_value = jsonObject.getString("volume_to_value");
        microphone_to_value = jsonObject.getString("microphone_to_value");
        stayTime_to_value = jsonObject.getString("stayTime_to_value");
        indicator_to_value = jsonObject.getString("indicator_to_value");
        // Sub-items are numbered from 1 with suffixed keys, and the loop stops at the first N that
        // has no typeN. For example, with type1, type2 and type4 present, two items are built with
        // positions 1 and 2, and type4 is never read.
        int  posN = 1;
        while (true){
            if(jsonObject.containsKey("type"+posN)){
                try {
                    PanelDeviceBean.SubItem bean = new PanelDeviceBean.SubItem();
                    bean.type = jsonObject.getString("type"+posN);
                    // Only typeN decides whether the loop continues; a missing valueN, indexN or
                    // labelN just leaves that item field null.
                    bean.value = jsonObject.getString("value"+posN);
                    bean.index = jsonObject.getString("index"+posN);
                    bean.label = jsonObject.getString("label"+posN);
                    // _pos keeps the key number as a string, linking the item back to its
                    // typeN/valueN suffix.
                    bean._pos = posN+"";
                    bean._psn = sn;
                    bean._pDevicetype = type;

                    // Every parsed item is marked as settable.
                    bean.canSet = true;
                    subList.add(bean);
                    posN++;
                }catch (Exception e){
                    break;
                }
            }else{
                break;
            }
        }
    }
    /**
     * 从 sub_devices 中解析出的子项
     */
    public ArrayList<PanelDeviceBean.SubItem> subList;

    public String detail_img;
    public String zi_count;
    public String is_home;
    /**
     * Raw JSON string that fromJSONAuto splits into subList and the four *_to_value fields.
     */
    public String sub_devices;
    public String fw_version;
    public String mac;
    public String online;
    public String room_name;
    public String family_id;
    public String model;
    /**
     * Overwritten in fromJSONAuto from the sub_devices JSON. The setting screen treats only "1" as
     * on.
     */
    public String indicator_to_value;
    public String sn;
    public String room_id;

    /**
     * These values are overwritten in fromJSONAuto from the sub_devices JSON. microphone_to_value
     * counts as on only when it is "1".
     */
    public String volume_to_value;
    public String microphone_to_value;
    public String stayTime_to_value;

    /*
     * getter setter
     */
    @Override
    public String getDevice_name() {
        return device_name;
    }

    @Override
    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /**
     * The overridden accessors read and write the fields declared in this class, not any
     * same-named field in TGatewayBean.
     */
    @Override
    public String getDetail_img() {
        return detail_img;
    }

    @Override
    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    @Override
    public String getRoom_name() {
        return room_name;
    }

    @Override
    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    @Override
    public String getIs_home() {
        return is_home;
    }

    @Override
    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    @Override
    public String getIndicator_to_value() {
        return indicator_to_value;
    }

    @Override
    public void setIndicator_to_value(String indicator_to_value) {
        this.indicator_to_value = indicator_to_value;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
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

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String getFw_version() {
        return fw_version;
    }

    @Override
    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }

    @Override
    public String getFamily_id() {
        return family_id;
    }

    @Override
    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRoom_id() {
        return room_id;
    }

    @Override
    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    @Override
    public String getOnline() {
        return online;
    }

    @Override
    public void setOnline(String online) {
        this.online = online;
    }


    @Override
    public String getSub_devices() {
        return sub_devices;
    }

    @Override
    public void setSub_devices(String sub_devices) {
        this.sub_devices = sub_devices;
    }

    public String getVolume_to_value() {
        return volume_to_value;
    }

    public void setVolume_to_value(String volume_to_value) {
        this.volume_to_value = volume_to_value;
    }

    public String getMicrophone_to_value() {
        return microphone_to_value;
    }

    public void setMicrophone_to_value(String microphone_to_value) {
        this.microphone_to_value = microphone_to_value;
    }

    public String getStayTime_to_value() {
        return stayTime_to_value;
    }

    public void setStayTime_to_value(String stayTime_to_value) {
        this.stayTime_to_value = stayTime_to_value;
    }

    @Override
    public String getZi_count() {
        return zi_count;
    }

    @Override
    public void setZi_count(String zi_count) {
        this.zi_count = zi_count;
    }
}
