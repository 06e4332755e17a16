/*
 * Holds one host device's record as public String fields plus two untyped lists, each paired with
 * a getter and setter that read or write the field directly, with no checks or conversion. The
 * device name and serial are not declared here. getDevice_name and getSn read fields inherited
 * from FDeviceBean, so this class shares that storage with its superclass. Every field is public,
 * so code may bypass the accessors, and both routes see the same value.
 */
package com.qc.cityfurniture.app.module.family.device.detail.host.bean;

import com.qc.cityfurniture.app.bean.FDeviceBean;

import java.util.List;

/**
 * Fields keep their underscored names exactly, so any name-based mapping of the record must use
 * these spellings. Any value never set stays null.
 */
public class HostDeviceBean extends FDeviceBean {

    public String auth_type;
    public String device_id;
    public String device_img;
    /**
     * Flags such as is_home, is_main and online are kept as raw strings. Nothing here checks or
     * converts their values.
     */
    public String is_home;
    public String mac;
    public String ota_id;
    public String room_name;
    public String room_id;
    public String tkId;
    public String tkcode;
    public String tkuser;
    public String type;
    public String user_device_id;
    public String usn;
    /**
     * Both lists are typed List<?>, so their elements come back as Object and a caller must cast
     * them to the type it expects.
     */
    public List<?> sub_devices;
    public List<?> auth;
    public String family_id;
    public String user_id;
    public String ip;
    public String parent_id;
    public String is_main;

    public String online;

    public String fw_version;

    /**
     * zi_count is a String, not a number. Callers that need a count must parse it themselves and
     * handle null or non-numeric text.
     */
    public String zi_count;
    public String model;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getIs_home() {
        return is_home;
    }

    public void setIs_home(String is_home) {
        this.is_home = is_home;
    }

    public String getTkId() {
        return tkId;
    }

    public void setTkId(String tkId) {
        this.tkId = tkId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDevice_img() {
        return device_img;
    }

    public void setDevice_img(String device_img) {
        this.device_img = device_img;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTkuser() {
        return tkuser;
    }

    public void setTkuser(String tkuser) {
        this.tkuser = tkuser;
    }

    public String getUsn() {
        return usn;
    }

    public void setUsn(String usn) {
        this.usn = usn;
    }

    /**
     * Reads the device_name field inherited from FDeviceBean. This class declares no field of that
     * name.
     */
    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getUser_device_id() {
        return user_device_id;
    }

    public void setUser_device_id(String user_device_id) {
        this.user_device_id = user_device_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Overrides the FDeviceBean accessor and returns the inherited sn field directly.
     */
    @Override
    public String getSn(){
        return sn;
    }

    @Override
    public void setSn(String sn){
        this.sn = sn;
    }

    public String getTkcode() {
        return tkcode;
    }

    public void setTkcode(String tkcode) {
        this.tkcode = tkcode;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getOta_id() {
        return ota_id;
    }

    public void setOta_id(String ota_id) {
        this.ota_id = ota_id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getFw_version() {
        return fw_version;
    }

    public void setFw_version(String fw_version) {
        this.fw_version = fw_version;
    }

    public String getZi_count() {
        return zi_count;
    }

    public void setZi_count(String zi_count) {
        this.zi_count = zi_count;
    }

    public List<?> getAuth() {
        return auth;
    }

    public void setAuth(List<?> auth) {
        this.auth = auth;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this bean.
     */
    public List<?> getSub_devices() {
        return sub_devices;
    }

    public void setSub_devices(List<?> sub_devices) {
        this.sub_devices = sub_devices;
    }
}
