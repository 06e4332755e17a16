/*
 * Maps the home-page response: family summary, scenes, devices, unread count and an optional
 * pending invite. The device entries use the same post-mapping step as the family device list,
 * turning their status text into a JSON object.
 */
package com.qc.cityfurniture.app.module.family.base.bean;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.app.module.scene.detail.bean.SceneDetailBean;

import framework.mvp1.base.bean.BaseBean;

import java.util.List;

/**
 * 首页数据（Index/getIndexData_new）。
 */
public class FamilyHPBean extends BaseBean {
    public FamilyDataBean family_data;
    public List<SceneDetailBean> scene_data;
    public List<UserDeviceDataBean> user_device_data;
    /**
     * A primitive int, so it reads 0 when the field is absent.
     */
    public int unread_num;
    /**
     * 没有待处理邀请时为 null
     */
    public MemberInviteDataBean member_invite_data;

    /**
     * Summary shown for the current family; the counts stay as text.
     */
    public static class FamilyDataBean extends BaseBean {
        public String name;
        public String device_num;
        public String scene_num;
    }

    /**
     * A pending member invitation: the id to answer it and the text to display.
     */
    public static class MemberInviteDataBean extends BaseBean {
        public String invite_id;
        public String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * 首页/房间中的一个设备。sub_devices 为状态 JSON 文本，sub_devices_json 是解析后的对象。
     */
    public static class UserDeviceDataBean extends BaseBean {
        public String user_device_id;
        public String user_device_sort_id;
        public String udrs_id;
        public String device_name;
        public String device_img;
        public String online;
        public String type;
        public String sn;
        public String sub_devices;
        public JSONObject sub_devices_json;

        @Override
        public void fromJSONAuto(JSONObject json) {
            // The fields are mapped first so sub_devices is available; a parse failure leaves
            // sub_devices_json null.
            super.fromJSONAuto(json);
            try {
                sub_devices_json = JSONObject.parseObject(sub_devices);
            } catch (Exception e) {
                sub_devices_json = null;
            }
        }
    }
}
