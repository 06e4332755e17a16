/*
 * Device record parsed from JSON. It holds top-level string attributes plus one nested SubItem
 * whose status fields carry numeric codes as strings. Once fastjson-based parsing fills a SubItem,
 * it turns each code into a localized label string stored in a matching *_tx field. Separate
 * get*Res methods map the same codes to mipmap icon ids, so the label and the icon are both
 * derived from one code. Labels are computed only during parsing, while icons are computed each
 * time they are requested.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.bean;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.bean.FDeviceBean;

import framework.mvp1.base.bean.BaseBean;

public class CenterAirDeviceBean extends FDeviceBean {

    public String detail_img;//图片地址
    public String room_name;//房间名称
    public String is_home;
    public String indicator_to_value;//开关
    public String mac;
    public String sn;
    public String model;//设备型号
    public String fw_version;
    public String family_id;
    public String room_id;
    public String online;//在线状态
    /**
     * A single nested object rather than a list; it stays null until the JSON supplies it or
     * setSub_devices is called.
     */
    public SubItem sub_devices;

    /**
     * Reads device_name, which is inherited from FDeviceBean rather than declared in this class.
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
     * Overrides FDeviceBean's accessor, so code holding the parent type reads and writes this
     * class's sn field.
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
     * Carries the live state codes plus their derived label text. Each setter stores only the raw
     * code: after setSetMode_to_value("3"), setMode_to_value_tx keeps its old text until
     * changeModelTx() runs.
     */
    public static class SubItem extends BaseBean {

        public String on_to_value;//开关
        public String temperature_to_value;//环境温度
        public String setMode_to_value;//模式 0-4
        public String fanlevel_to_value;//风速 0-4
        public String setTimer_to_value;//定时
        public String direction_to_value;//风向 0-3
        public String enjoy_to_value;//舒享 0-4
        public String etc_to_value;//其他 0-3
        /**
         * The five *_tx fields are written only by the change*Tx methods, from string resources of
         * the running application.
         */
        public String setMode_to_value_tx;
        public String fanlevel_to_value_tx;
        public String direction_to_value_tx;
        public String enjoy_to_value_tx;
        public String etc_to_value_tx;

        /**
         * The parent parse must run first so the code fields are filled before they are
         * translated. Each change*Tx switches on a String field, and a switch on a null String
         * throws NullPointerException. Parsing therefore fails if any of the five codes is still
         * null after super.fromJSONAuto.
         */
        @Override
        public void fromJSONAuto(JSONObject jObj) {
            super.fromJSONAuto(jObj);
            changeModelTx();
            changeFanLevelTx();
            changeDirectionTx();
            changeEnjoyTx();
            changeEtcTx();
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

        public String getEnjoy_to_value() {
            return enjoy_to_value;
        }

        public void setEnjoy_to_value(String enjoy_to_value) {
            this.enjoy_to_value = enjoy_to_value;
        }

        public String getEtc_to_value() {
            return etc_to_value;
        }

        public void setEtc_to_value(String etc_to_value) {
            this.etc_to_value = etc_to_value;
        }

        // Unknown values leave the text unchanged
        public void changeModelTx() {
            // Example: code "2" sets the text to centerair_device_model_2 from the application's
            // resources.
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
         * The default label sits directly above case "0" with no return between them, so any
         * unmatched code falls through to it. For example, "7" returns ic_air_mode_0. A null code
         * still throws.
         */
        public int getModelRes() {
            switch (setMode_to_value) {
                default:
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
        }

        /**
         * Recognizes codes "0" through "4"; any other value keeps the previous fan label.
         */
        public void changeFanLevelTx() {
            switch (fanlevel_to_value) {
                case "0":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_0);
                    break;
                case "1":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_1);
                    break;
                case "2":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_2);
                    break;
                case "3":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_3);
                    break;
                case "4":
                    fanlevel_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_fanlevel_4);
                    break;
            }
        }

        /**
         * Unmatched codes fall through to the "0" branch, like getModelRes.
         */
        public int getFanLevelRes() {
            switch (fanlevel_to_value) {
                default:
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
        }

        /**
         * Only codes "0" through "3" are mapped here, so "4" leaves direction_to_value_tx
         * unchanged.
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
                case "3":
                    direction_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_direction_3);
                    break;
            }
        }

        /**
         * Any code outside "0" to "3" falls through to ic_air_direction_0.
         */
        public int getDirectionRes() {
            switch (direction_to_value) {
                default:
                case "0":
                    return R.mipmap.ic_air_direction_0;
                case "1":
                    return R.mipmap.ic_air_direction_1;
                case "2":
                    return R.mipmap.ic_air_direction_2;
                case "3":
                    return R.mipmap.ic_air_direction_3;
            }
        }

        /**
         * Maps codes "0" through "4" to the centerair_device_e_* strings; other codes keep the
         * earlier text.
         */
        public void changeEnjoyTx() {
            switch (enjoy_to_value) {
                case "0":
                    enjoy_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_e_0);
                    break;
                case "1":
                    enjoy_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_e_1);
                    break;
                case "2":
                    enjoy_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_e_2);
                    break;
                case "3":
                    enjoy_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_e_3);
                    break;
                case "4":
                    enjoy_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_e_4);
                    break;
            }
        }

        /**
         * Unmatched codes fall through to the "0" branch and return ic_air_mode_4, the same icon
         * as code "0".
         */
        public int getEnjoyRes() {
            switch (enjoy_to_value) {
                default:
                case "0":
                    return R.mipmap.ic_air_mode_4;
                case "1":
                    return R.mipmap.ic_air_enjoy_2;
                case "2":
                    return R.mipmap.ic_air_enjoy_3;
                case "3":
                    return R.mipmap.ic_air_mode_3;
                case "4":
                    return R.mipmap.ic_air_enjoy_4;
            }
        }

        /**
         * Only codes "0" through "3" have labels; anything else leaves etc_to_value_tx as it was.
         */
        public void changeEtcTx() {
            switch (etc_to_value) {
                case "0":
                    etc_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_etc_0);
                    break;
                case "1":
                    etc_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_etc_1);
                    break;
                case "2":
                    etc_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_etc_2);
                    break;
                case "3":
                    etc_to_value_tx = MyApplication.getApp().getResources().getString(R.string.centerair_device_etc_3);
                    break;
            }
        }

        /**
         * Unmatched codes fall through to the "0" branch and return ic_air_mode_3.
         */
        public int getEtcRes() {
            switch (etc_to_value) {
                default:
                case "0":
                    return R.mipmap.ic_air_mode_3;
                case "1":
                    return R.mipmap.ic_air_etc_1;
                case "2":
                    return R.mipmap.ic_air_etc_2;
                case "3":
                    return R.mipmap.ic_air_etc_3;
            }
        }

    }

    /**
     * Returns null when the parsed JSON had no sub-device object, so callers must check before
     * reading codes.
     */
    public SubItem getSub_devices() {
        return sub_devices;
    }

    public void setSub_devices(SubItem sub_devices) {
        this.sub_devices = sub_devices;
    }

}
