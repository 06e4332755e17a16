/*
 * Maps one entry of the family device list and, after the generic field mapping, parses the
 * device's status text into a JSON object for callers to read.
 */
package com.qc.cityfurniture.app.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;

/**
 * 家庭设备列表的一项（UserDevice/selectUserDevice）。sub_devices 为状态 JSON 文本，
 * sub_devices_json 是它解析后的对象，只在 fromJSONAuto 中生成。
 */
public class FFamilyDeviceListBean extends BaseBean {
    public String user_device_id;
    public String device_name;
    public String device_img;
    public String sn;
    public String type;
    public String online;
    public String is_auth;
    public String mac;
    public String lockId;
    public String lockData;
    public String sub_devices;
    public JSONObject sub_devices_json;

    @Override
    public void fromJSONAuto(JSONObject json) {
        // The superclass call runs first so that sub_devices is already filled when it is parsed
        // below.
        super.fromJSONAuto(json);
        // 解析失败时保持 null，调用方都先判空
        try {
            // Any parse exception leaves sub_devices_json null, so readers must check it before
            // use.
            sub_devices_json = JSONObject.parseObject(sub_devices);
        } catch (Exception e) {
            sub_devices_json = null;
        }
    }

    public String getLockData() {
        return lockData;
    }

    public String getMac() {
        return mac;
    }
}
