/*
 * Carries one device record as eleven string fields, filled from a fastjson object by fromJSONAuto
 * once the base class has run its own parsing step.
 */
package com.qc.cityfurniture.app.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;

public class FDeviceBean extends BaseBean {
    public String device_name;
    public String detail_img;
    public String sn;
    public String mac;
    public String user_device_id;
    public String type;
    public String ota_id;
    public String auth_type;
    public String family_id;
    public String room_id;
    public String room_name;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Calls the base parser first, then sets each field from the key of the same name. fastjson's
     * getString gives null for an absent key and the text form for a non-string value, so a
     * numeric sn of 123 becomes "123".
     */
    @Override
    public void fromJSONAuto(JSONObject json) {
        super.fromJSONAuto(json);
        this.device_name = json.getString("device_name");
        this.detail_img = json.getString("detail_img");
        this.sn = json.getString("sn");
        this.mac = json.getString("mac");
        this.user_device_id = json.getString("user_device_id");
        this.type = json.getString("type");
        this.ota_id = json.getString("ota_id");
        this.auth_type = json.getString("auth_type");
        this.family_id = json.getString("family_id");
        this.room_id = json.getString("room_id");
        this.room_name = json.getString("room_name");
    }
}
