/*
 * Holds one device's data as public string fields, plus a nested SubItem with its current control
 * state, and turns that state's coded values into display text and icon resources. When SubItem is
 * filled through fromJSONAuto, it immediately derives the mode, fan-level and direction labels.
 * The get...Res methods instead compute icons on each call. All values, including flags like
 * online and is_home, are kept as strings, so callers compare text codes rather than numbers.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redair.bean;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

public class RedAirDeviceBean extends FDeviceBean {

    public String detail_img;
    public String room_name;
    public String is_home;
    public String indicator_to_value;
    public String mac;
    public String sn;
    public String model;
    public String fw_version;
    public String family_id;
    public String room_id;
    public String online;
    /**
     * Nested control state of the device. Despite the plural name, it holds a single SubItem, not
     * a list.
     */
    public SubItem sub_devices;

    /**
     * device_name is declared in FDeviceBean; these accessors just expose the inherited field.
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
     * Overrides the inherited accessors to read and write this class's own sn field, so code
     * holding an FDeviceBean reference sees the same value.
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
     * Current settings of the device as string codes. Each *_tx field is a display label derived
     * from the code beside it, and only the matching change method sets it.
     */
    public static class SubItem extends BaseBean{

        /**
         * Codes are strings such as "0" to "4". The on/off and temperature values are stored here
         * too, but no label is derived for them.
         */
        public String on_to_value;
        public String temperature_to_value;
        public String setMode_to_value;
        public String setMode_to_value_tx;
        public String fanlevel_to_value;
        public String fanlevel_to_value_tx;
        public String setTimer_to_value;
        public String direction_to_value;
        public String direction_to_value_tx;

        /**
         * Order matters: the parent call fills the code fields first, and then the three change
         * methods read them to fill the labels. setMode_to_value, fanlevel_to_value and
         * direction_to_value must be non-null after parsing, because switching on a null String
         * throws NullPointerException.
         */
        @Override
        public void fromJSONAuto(JSONObject json) {
            super.fromJSONAuto(json);
            changeModelTx();
            changeFanLevelTx();
            changeDirectionTx();
        }

        public String getOn_to_value() {
            return on_to_value;
        }

        public void setOn_to_value(String on_to_value) {
            this.on_to_value = on_to_value;
        }

        public String getTemperature_to_value() {
            return temperature_to_value;
        }

        public void setTemperature_to_value(String temperature_to_value) {
            this.temperature_to_value = temperature_to_value;
        }

        public String getSetMode_to_value() {
            return setMode_to_value;
        }

        /**
         * Setters change only the code. The matching *_tx label is not recomputed until its change
         * method runs again.
         */
        public void setSetMode_to_value(String setMode_to_value) {
            this.setMode_to_value = setMode_to_value;
        }

        public String getFanlevel_to_value() {
            return fanlevel_to_value;
        }

        public void setFanlevel_to_value(String fanlevel_to_value) {
            this.fanlevel_to_value = fanlevel_to_value;
        }

        public String getSetTimer_to_value() {
            return setTimer_to_value;
        }

        public void setSetTimer_to_value(String setTimer_to_value) {
            this.setTimer_to_value = setTimer_to_value;
        }

        public String getDirection_to_value() {
            return direction_to_value;
        }

        public void setDirection_to_value(String direction_to_value) {
            this.direction_to_value = direction_to_value;
        }
        /**
         * Maps the mode code to a localized label; for example, "2" gives the
         * centerair_device_model_2 string. Codes outside 0 to 4 leave setMode_to_value_tx
         * unchanged, so it keeps any older label or stays null.
         */
        public void changeModelTx() {
            switch (setMode_to_value) {
                case "0":
                    setMode_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_model_0);
                    break;
                case "1":
                    setMode_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_model_1);
                    break;
                case "2":
                    setMode_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_model_2);
                    break;
                case "3":
                    setMode_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_model_3);
                    break;
                case "4":
                    setMode_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_model_4);
                    break;
            }
        }

        /**
         * Returns the mode icon for codes 0 to 4. Any other non-null code falls back to the mode-0
         * icon, so a resource id is always returned.
         */
        public int getModelRes(){
            switch (setMode_to_value){
                case "0":
                    return R.mipmap.ic_air_mode_0;
                case "1":
                    return R.mipmap.ic_air_mode_1;
                case "2":
                    return R.mipmap.ic_air_mode_2;
                case "3":
                    return R.mipmap.ic_air_mode_3;
                case "4":
                    return R.mipmap.ic_air_mode_4;
            }
            return  R.mipmap.ic_air_mode_0;
        }

        /**
         * Same mapping for fan level, with codes 0 to 4. An unknown code leaves
         * fanlevel_to_value_tx as it was.
         */
        public void changeFanLevelTx() {
            switch (fanlevel_to_value) {
                case "0":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_0);
                    break;
                case "1":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_1);
                    break;
                case  "2":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_2);
                    break;
                case  "3":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_3);
                    break;
                case "4":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_4);
                    break;
            }
        }

        /**
         * Codes 1 to 4 pick the fan icons. Code "0" and any unknown code return the mode-0 icon
         * rather than a fan icon.
         */
        public int getFanLevelRes(){
            switch (fanlevel_to_value){
                case "0":
                    return R.mipmap.ic_air_mode_0;
                case "1":
                    return R.mipmap.ic_air_fan_1;
                case "2":
                    return R.mipmap.ic_air_fan_2;
                case "3":
                    return R.mipmap.ic_air_fan_3;
                case "4":
                    return R.mipmap.ic_air_fan_4;
            }
            return  R.mipmap.ic_air_mode_0;
        }

        /**
         * Direction has only codes 0 to 3; "4" or any other value leaves direction_to_value_tx
         * untouched.
         */
        public void changeDirectionTx() {
            switch (direction_to_value) {
                case "0":
                    direction_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_direction_0);
                    break;
                case "1":
                    direction_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_direction_1);
                    break;
                case "2":
                    direction_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_direction_2);
                    break;
                case  "3":
                    direction_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_direction_3);
                    break;
            }
        }
        /**
         * Direction icon for codes 0 to 3, falling back to the direction-0 icon. Like the other
         * icon lookups, it reads the field on each call, so it reflects later setter changes while
         * the *_tx labels do not.
         */
        public int getDirectionRes(){
            switch (direction_to_value){
                case "0":
                    return R.mipmap.ic_air_direction_0;
                case "1":
                    return R.mipmap.ic_air_direction_1;
                case "2" :
                    return R.mipmap.ic_air_direction_2;
                case "3":
                    return  R.mipmap.ic_air_direction_3;
            }
            return  R.mipmap.ic_air_direction_0;
        }
    }

}
