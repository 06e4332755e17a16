package framework.mvp1.base.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import framework.mvp1.base.bean.BaseBean;

/**
 * 统一返回信封 {"code":200,"msg":"...","datas":...}
 */
public class BaseResponse extends BaseBean {
    /**
     * 状态码，见 NET_CODE（200 成功）
     */
    public int code;
    public String msg;
    /**
     * datas 的原始JSON文本（对象/数组为JSON文本，字符串原样）
     */
    public String datas;

    /**
     * 解析整个返回体；子类重写时先调 super
     */
    public void fromJSON(String json) {
        JSONObject jo = JSON.parseObject(json, Feature.OrderedField);
        if (jo == null) {
            throw new IllegalStateException("empty response");
        }
        code = jo.getIntValue("code");
        msg = jo.getString("msg");
        Object d = jo.get("datas");
        if (d == null) {
            datas = null;
        } else if (d instanceof String) {
            datas = (String) d;
        } else {
            datas = JSON.toJSONString(d);
        }
    }
}
