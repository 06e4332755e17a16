package com.qc.cityfurniture.app.module.service.bean;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.bean.BaseBean;

/**
 * 主机发来的 MQTT 消息头：action 为 "login" 或 "resp"，resp 时 cmd 区分指令。
 * orginJson 保存整条消息的 JSON 文本，交给各事件的订阅者自行解析。
 */
public class MQttResponse extends BaseBean {
    public String action;
    public String sub_topic;
    public String cmd;
    public String sn;
    public String type;
    public String orginJson;

    @Override
    public void fromJSONAuto(JSONObject json) {
        super.fromJSONAuto(json);
        orginJson = json.toJSONString();
    }
}
