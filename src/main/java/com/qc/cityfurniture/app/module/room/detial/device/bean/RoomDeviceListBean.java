/*
 * Holds a room device response: the current room's devices, plus a list of rooms that each carry
 * their own devices. getOtherList picks out the rooms other than the current one. RoomDeviceItem
 * pairs a room id and name with that room's device list.
 */
package com.qc.cityfurniture.app.module.room.detial.device.bean;

import com.qc.cityfurniture.app.module.family.base.bean.FamilyHPBean;

import framework.mvp1.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceListBean extends BaseBean {

    public List<FamilyHPBean.UserDeviceDataBean> now_room_device_data;
    public List<RoomDeviceItem> room_device_data;    //所有房间设备
    /**
     * Stays null until getOtherList runs with a non-null room_device_data.
     */
    public List<RoomDeviceItem> otherRoom_device_data;    //其他房间设备

    public List<FamilyHPBean.UserDeviceDataBean> getNow_room_device_data() {
        return now_room_device_data;
    }

    public void setNow_room_device_data(List<FamilyHPBean.UserDeviceDataBean> now_room_device_data) {
        this.now_room_device_data = now_room_device_data;
    }

    public List<RoomDeviceItem> getRoom_device_data() {
        return room_device_data;
    }

    public void setRoom_device_data(List<RoomDeviceItem> room_device_data) {
        this.room_device_data = room_device_data;
    }

    /**
     * Despite its name it returns nothing; it rebuilds otherRoom_device_data from
     * room_device_data, keeping each room whose id differs from roomid_now and that has at least
     * one device. If room_device_data is null it returns early and leaves the earlier
     * otherRoom_device_data as it was.
     */
    public void getOtherList(String roomid_now) {
        if (room_device_data == null) return;
        otherRoom_device_data = new ArrayList<>();
        for (RoomDeviceItem item : room_device_data) {
            if(!item.room_id.equals(roomid_now) && item.device_data.size()>0){
                otherRoom_device_data.add(item);
            }
        }
    }


    public static class RoomDeviceItem extends BaseBean {
        public String room_id;
        public String name;
        public List<FamilyHPBean.UserDeviceDataBean> device_data;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<FamilyHPBean.UserDeviceDataBean> getDevice_data() {
            return device_data;
        }

        public void setDevice_data(List<FamilyHPBean.UserDeviceDataBean> device_data) {
            this.device_data = device_data;
        }
    }
}
