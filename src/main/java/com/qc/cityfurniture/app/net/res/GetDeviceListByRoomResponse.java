/*
 * Holds the reply to a room-based device listing: content is a list of rooms, and each room
 * carries its own list of user devices. fromJSON first runs the base class's parsing on the raw
 * JSON string and then passes the same string to fromJSONAuto. Apart from that call, content is
 * set only through setContent. Every value, including flags such as is_auth and sub_devices, is
 * declared as a String, so callers must treat them as text.
 */
package com.qc.cityfurniture.app.net.res;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.net.BaseResponse;

import java.util.List;

/**
 * 获取房间设备列表返回值
 */

public class GetDeviceListByRoomResponse extends BaseResponse {


    /**
     * Starts as null and nothing here assigns a default list, so callers should check it before
     * iterating.
     */
    public List<DeviceListBean> content;

    @Override
    public void fromJSON(String jsonStr) {
        // Base parsing runs first, and the second pass gets the identical string, so this override
        // adds only that second pass.
        super.fromJSON(jsonStr);
        fromJSONAuto(jsonStr);
    }

    public List<DeviceListBean> getContent() {
        return content;
    }

    public void setContent(List<DeviceListBean> content) {
        this.content = content;
    }

    /**
     * One room entry; user_device_data nests that room's devices, giving content its two-level
     * room-then-device shape.
     */
    public static class DeviceListBean extends BaseBean {

        public String room_id;
        public String room_name;
        public String is_auth;
        /**
         * Declared without an initial list, so it can be null just like content.
         */
        public List<UserDeviceDataBean> user_device_data;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public List<UserDeviceDataBean> getUser_device_data() {
            return user_device_data;
        }

        public void setUser_device_data(List<UserDeviceDataBean> user_device_data) {
            this.user_device_data = user_device_data;
        }

    }

    public static class UserDeviceDataBean extends BaseBean {

        public String type;
        /**
         * Held as a single String rather than a list, so whatever the reply puts here stays as
         * text.
         */
        public String sub_devices;
        public String device_name;
        public String user_device_id;
        public String device_img;

        public String getUser_device_id() {
            return user_device_id;
        }

        public void setUser_device_id(String user_device_id) {
            this.user_device_id = user_device_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSub_devices() {
            return sub_devices;
        }

        public void setSub_devices(String sub_devices) {
            this.sub_devices = sub_devices;
        }

        public String getDevice_img() {
            return device_img;
        }

        public void setDevice_img(String device_img) {
            this.device_img = device_img;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

    }
}
