/*
 * Joins a speech dictation result into one sentence. For each word slot it takes the first
 * candidate and appends them in order. Parsing stops at the first malformed part, and the text
 * collected so far is returned.
 */
package com.qc.cityfurniture.app.module.siri.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 解析讯飞听写结果。结果格式：{"ws":[{"cw":[{"w":"打开"}]},{"cw":[{"w":"客厅"}]}]}，
 * 每个 ws 元素是一个词位，cw 为候选词，按顺序取每个词位的第一个候选词拼成整句。
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            // A null or unparsable input, or a missing "ws" array, throws here. The catch below
            // then returns an empty string.
            JSONArray words = JSONObject.parseObject(json).getJSONArray("ws");
            for (int i = 0; i < words.size(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // A slot with no candidates is skipped instead of aborting. Valid slots are still
                // joined, so slots like [open],[],[hall] give "openhall".
                if (items != null && items.size() > 0) {
                    String w = items.getJSONObject(0).getString("w");
                    if (w != null) ret.append(w);
                }
            }
        } catch (Exception e) {
            // 格式不对时返回已解析出的部分（可能为空串）
        }
        return ret.toString();
    }
}
