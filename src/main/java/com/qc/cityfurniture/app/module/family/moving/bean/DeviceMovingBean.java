package com.qc.cityfurniture.app.module.family.moving.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen data for moving devices. The three response lists are filled from the response. The
 * type/title/itemList constructor builds a grouped entry and leaves those three lists null.
 */
public class DeviceMovingBean extends BaseBean {

    /**
     * This list and the two below stay null until assigned, so readers must null-check them.
     */
    public List<DeviceMovingItem> device_data_1;

    public List<DeviceMovingItem> device_data_2;

    public List<DeviceMovingItem> alarm_device_data;


    public int type;

    public String title;

    /**
     * Starts empty with the no-arg constructor. The three-arg constructor replaces it with the
     * caller's list, which may be null.
     */
    public List<DeviceMovingItem> itemList=new ArrayList<>();



    public DeviceMovingBean(){}

    public DeviceMovingBean(int type, String title, List<DeviceMovingItem> itemList) {
        this.type=type;
        this.title=title;
        this.itemList=itemList;
    }

    public List<DeviceMovingItem> getDevice_data_1() {
        return device_data_1;
    }

    public void setDevice_data_1(List<DeviceMovingItem> device_data_1) {
        this.device_data_1 = device_data_1;
    }

    public List<DeviceMovingItem> getDevice_data_2() {
        return device_data_2;
    }

    public void setDevice_data_2(List<DeviceMovingItem> device_data_2) {
        this.device_data_2 = device_data_2;
    }

    public List<DeviceMovingItem> getAlarm_device_data() {
        return alarm_device_data;
    }

    public void setAlarm_device_data(List<DeviceMovingItem> alarm_device_data) {
        this.alarm_device_data = alarm_device_data;
    }

    /**
     * One bound device. Every field is a String, including flags such as online, is_home and
     * is_delete, so compare them as text.
     */
    public static class DeviceMovingItem extends BaseBean{
        public String user_device_id;//绑定id

        public String user_id;//用户id

        public String device_id;//设备id

        public String family_id;//家庭id

        public String room_id;//房间id

        public String device_name;//设备名称

        public String is_home;

        public String parent_id;

        public String usn;

        public String type;

        public String fw_version;

        public String sn;

        public String model;

        public String ip;

        public String mac;

        public String online;

        public String ota_id;

        /**
         * Raw JSON text. sub_devices_json is derived from it only in fromJSONAuto.
         */
        public String sub_devices;

        // sub_devices parsed as JSON, null when it cannot be parsed
        public JSONObject sub_devices_json;

        public String tkId;

        public String tkcode;

        public String tkuser;

        public String is_delete;

        public String device_img;

        public String guide_img;

        public String detail_img;

        public String detail_img2;

        /**
         * The super call must come first so that sub_devices already holds the incoming value when
         * it is parsed. Swapping the order would parse the old value.
         */
        @Override
        public void fromJSONAuto(JSONObject jsonObject) {
            super.fromJSONAuto(jsonObject);
            try {
                // If parsing throws, no assignment happens. A reused instance then keeps its
                // previous sub_devices_json.
                sub_devices_json = JSONObject.parseObject(sub_devices);
            }catch (Exception e){

            }

        }

        public String getUser_device_id() {
            return user_device_id;
        }

        public void setUser_device_id(String user_device_id) {
            this.user_device_id = user_device_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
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

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getIs_home() {
            return is_home;
        }

        public void setIs_home(String is_home) {
            this.is_home = is_home;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getUsn() {
            return usn;
        }

        public void setUsn(String usn) {
            this.usn = usn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFw_version() {
            return fw_version;
        }

        public void setFw_version(String fw_version) {
            this.fw_version = fw_version;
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

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getOta_id() {
            return ota_id;
        }

        public void setOta_id(String ota_id) {
            this.ota_id = ota_id;
        }

        public String getSub_devices() {
            return sub_devices;
        }

        /**
         * This does not refresh sub_devices_json. Only fromJSONAuto keeps the two fields in step.
         */
        public void setSub_devices(String sub_devices) {
            this.sub_devices = sub_devices;
        }

        public String getTkId() {
            return tkId;
        }

        public void setTkId(String tkId) {
            this.tkId = tkId;
        }

        public String getTkcode() {
            return tkcode;
        }

        public void setTkcode(String tkcode) {
            this.tkcode = tkcode;
        }

        public String getTkuser() {
            return tkuser;
        }

        public void setTkuser(String tkuser) {
            this.tkuser = tkuser;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getDevice_img() {
            return device_img;
        }

        public void setDevice_img(String device_img) {
            this.device_img = device_img;
        }

        public String getGuide_img() {
            return guide_img;
        }

        public void setGuide_img(String guide_img) {
            this.guide_img = guide_img;
        }

        public String getDetail_img() {
            return detail_img;
        }

        public void setDetail_img(String detail_img) {
            this.detail_img = detail_img;
        }

        public String getDetail_img2() {
            return detail_img2;
        }

        public void setDetail_img2(String detail_img2) {
            this.detail_img2 = detail_img2;
        }

        public String is_auth;

        public String msg;

        public String getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }


}
