/*
 * Holds one panel device's detail fields as public strings with bean accessors, and on parse
 * expands the sub_devices JSON text into a list of SubItem entries. fromJSONAuto lets the base
 * class parse first, then reads numbered keys type1, value1, index1, label1, type2 and so on until
 * a typeN is absent, building one SubItem per number. Each SubItem copies identifying fields from
 * its parent (sn, type, user device id, auth type, family id) and its 1-based position, so a
 * single item carries what is needed to address it. Each item also gets a canSet flag chosen by
 * the parent's type and that position.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.bean;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class PanelDeviceBean extends FDeviceBean{
        public String room_id;//	房间id
        public String guide_img;//	设备教程图片
        public String is_home;//	在家离家是否启用	1在家启用0离家启用
        public String tkId;//	绑定的开关id
        public String type;//	设备类型type
        public String mac;//	设备mac地址
        public String tkuser;//		绑定的开关名称
        public String device_img;//	设备图片url
        public String usn;//		设备后台usn
        public String detail_img;//	设备详情图片
        public String user_device_id;//	用户设备id
        /**
         * Raw JSON object text that fromJSONAuto parses into subList, so changing it afterwards
         * does not change subList until the next parse.
         */
        public String sub_devices;
        public String model;
        public String sn;
        public String tkcode;
        public String family_id;
        public String auth_type;
        public String device_id;
        public String ota_id;
        public String ip;
        public String room_name;
        public String user_id;
        public String parent_id;
        public List<?> auth;

        public String is_main;

        public String online;
        public String fw_version;
        public String zi_count;

        public String indicator_to_value;//指示灯状态

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getGuide_img() {
            return guide_img;
        }

        public void setGuide_img(String guide_img) {
            this.guide_img = guide_img;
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

        public String getDevice_img() {
            return device_img;
        }

        public void setDevice_img(String device_img) {
            this.device_img = device_img;
        }

        public String getUsn() {
            return usn;
        }

        public void setUsn(String usn) {
            this.usn = usn;
        }

        /**
         * device_name is not declared in this class, so these accessors use the field inherited
         * from FDeviceBean.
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

        public String getUser_device_id() {
            return user_device_id;
        }

        public void setUser_device_id(String user_device_id) {
            this.user_device_id = user_device_id;
        }

        public String getSub_devices() {
            return sub_devices;
        }

        public void setSub_devices(String sub_devices) {
            this.sub_devices = sub_devices;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        /**
         * Overrides FDeviceBean's sn accessors to use the sn field declared here, which is the
         * value fromJSONAuto copies into each SubItem.
         */
        @Override
        public String getSn() {
            return sn;
        }

        @Override
        public void setSn(String sn) {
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
         * Null until the first fromJSONAuto call, then replaced by a new list on every call.
         */
        public ArrayList<SubItem> subList;//由sub_devices解析

        @Override
        public void fromJSONAuto(JSONObject jsonObj) {
            // The base parse runs first, and the code below reads sub_devices, sn, type,
            // user_device_id, auth_type and family_id as they stand after it.
            super.fromJSONAuto(jsonObj);
            // A fresh list replaces any previous one, so repeated parses do not pile up items.
            subList = new ArrayList<>();
            JSONObject jsonObject = JSONObject.parseObject(sub_devices);
            // Numbering starts at 1 and must be consecutive: with keys type1, type2 and type4,
            // only two items are built, because the loop stops when type3 is absent.
            int j = 1;
            while (jsonObject.containsKey("type"+j)) {
                try {
                    SubItem subItem = new SubItem();
                    subItem.type = jsonObject.getString("type"+j);
                    subItem.value = jsonObject.getString("value"+j);
                    subItem.index = jsonObject.getString("index"+j);
                    subItem.label = jsonObject.getString("label"+j);
                    // indicator_to_value is one unnumbered key for the whole panel, so every item
                    // and the bean itself get the same value.
                    subItem.indicator_to_value = jsonObject.getString("indicator_to_value");
                    this.indicator_to_value = jsonObject.getString("indicator_to_value");
                    // _pos keeps the 1-based number of the key set, e.g. "3" for type3 and value3.
                    subItem._pos = "" + j;
                    subItem._psn = sn;
                    subItem._pDevicetype = type;
                    subItem._userdeviceid = user_device_id;
                    subItem._pAuthType = auth_type;
                    subItem._familyid = family_id;

                    //按设备类型和子项序号决定是否可设置
                    if("14".equals(type)){
                        // Settability by panel type and position: type 14 makes every item
                        // settable, 13 all but the 4th, 12 all but the 3rd and 4th, and 11 only
                        // the 1st. For a type 12 panel with four key sets, items 1 and 2 are
                        // settable. Other types leave canSet false unless matched by the next
                        // check.
                        subItem.canSet = true;
                    }else if("13".equals(type)){
                        if(j!=4){
                            subItem.canSet = true;
                        }
                    }else if("12".equals(type)){
                        if(j!=4 && j!=3){
                            subItem.canSet = true;
                        }
                    }else if("11".equals(type)){
                        if(j == 1){
                            subItem.canSet = true;
                        }
                    }

                    // Types 101, 102, 103 and 17 make every item settable; this check runs after
                    // the branch above and only ever sets canSet to true.
                    if("101".equals(type)
                            || "102".equals(type)
                            || "103".equals(type)
                            || "17".equals(type)){
                        subItem.canSet = true;
                    }
                    subList.add(subItem);
                    // j advances only after the item is added, so it always equals the number of
                    // items built plus one.
                    j++;
                } catch (Exception e) {
                    // Any failure ends parsing but keeps the items already added to subList.
                    break;
                }
            }
        }

        /**
         * One numbered entry of sub_devices, plus the parent context that fromJSONAuto copies in.
         */
        public static class SubItem extends BaseBean{
            public String type;
            public String value;
            /**
             * False unless fromJSONAuto sets it from the parent's type and the item's position.
             */
            public boolean canSet;
            public String index;
            public String label;

            public String getIndicator_to_value() {
                return indicator_to_value;
            }

            public void setIndicator_to_value(String indicator_to_value) {
                this.indicator_to_value = indicator_to_value;
            }

            public String indicator_to_value;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getIndex() {
                return index;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            /**
             * Parent context and 1-based position, filled by fromJSONAuto and left null when a
             * SubItem is created without it.
             */
            public String _pos;
            public String _psn;
            public String _pDevicetype;
            public String _userdeviceid;
            public String _pAuthType;
            public String _familyid;

            public String get_pos() {
                return _pos;
            }

            public void set_pos(String _pos) {
                this._pos = _pos;
            }

            public String get_psn() {
                return _psn;
            }

            public void set_psn(String _psn) {
                this._psn = _psn;
            }

            public String get_pAuthType() {
                return _pAuthType;
            }

            public void set_pAuthType(String _pAuthType) {
                this._pAuthType = _pAuthType;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }


    }
