/*
 * Parses the WeChat login response. Besides the base fields, it pulls the three values needed for
 * phone binding, preferring the nested data object over the top level.
 */
package com.qc.cityfurniture.app.net.res;

import com.alibaba.fastjson.JSONObject;

import framework.mvp1.base.net.BaseResponse;

/**
 * Login/wxLogin 的返回。账号未绑定手机时，wx_openid、nickname、headimgurl 用于随后的手机绑定。
 * 这三项可能在 datas 中，也可能与 code、msg 同级：datas 中有值时以 datas 为准。
 */
public class PostWechatLoginResponse extends BaseResponse {
    public String wx_openid;
    public String nickname;
    public String headimgurl;

    @Override
    public void fromJSON(String json) {
        super.fromJSON(json);
        // The raw text is parsed a second time because the top-level fields are not kept by the
        // base parser. datas is read after super.fromJSON has run.
        JSONObject top = obj(json);
        JSONObject data = obj(datas);
        wx_openid = pick(data, top, "wx_openid");
        nickname = pick(data, top, "nickname");
        headimgurl = pick(data, top, "headimgurl");
    }

    private static JSONObject obj(String text) {
        try {
            return JSONObject.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    private static String pick(JSONObject data, JSONObject top, String key) {
        // Presence wins over value. A key in datas holding null yields null even if the top level
        // has a value. A missing key falls back to the top level, and then to null.
        if (data != null && data.containsKey(key)) return data.getString(key);
        return top == null ? null : top.getString(key);
    }
}
