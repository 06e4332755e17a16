/*
 * Parses a paged list response into typed rows and paging counters, after the base class has
 * parsed the envelope and filled the inherited datas string. The payload shape decides what is
 * filled. An object holding list_data gives count and rows. Any other object gives total, pageNo,
 * pageSize, pages and rows from list. A bare array gives rows only. Anything else gives an empty
 * list. Subclasses only supply the row bean class through getBeanType.
 */
package framework.mvp1.base.net;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONValidator;

import framework.mvp1.base.bean.BaseBean;
import framework.mvp1.base.util.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MPageResponse<T extends BaseBean> extends BaseResponse {
    public int total;
    public List<T> rows;
    public int pageNo;
    public int pageSize;
    public int pages;

    public abstract Class<T> getBeanType();

    @Override
    public void fromJSON(String string) {
        super.fromJSON(string);
        try {
            // The validator classifies datas without building a tree, so only objects are fully
            // parsed.
            JSONValidator.Type style = JSONValidator.from(datas).getType();
            if (style == JSONValidator.Type.Object) {
                JSONObject jsonObject = JSONObject.parseObject(datas);
                // In this layout pageNo, pageSize and pages are not assigned and keep their
                // existing values.
                if (jsonObject.containsKey("list_data")) {
                    total = ToolUtils.String2Int(jsonObject.getString("count"));
                    rows = (List<T>) BaseBean.fromJSONListAuto(jsonObject.getString("list_data"), getBeanType());
                } else {
                    total = ToolUtils.String2Int(jsonObject.getString("total"));
                    pageNo = ToolUtils.String2Int(jsonObject.getString("pageNo"));
                    pageSize = ToolUtils.String2Int(jsonObject.getString("pageSize"));
                    pages = ToolUtils.String2Int(jsonObject.getString("pages"));
                    rows = (List<T>) BaseBean.fromJSONListAuto(jsonObject.getString("list"), getBeanType());
                }
            } else {
                if (style == JSONValidator.Type.Array) {
                    rows = (List<T>) BaseBean.fromJSONListAuto(datas, getBeanType());
                } else
                    rows = new ArrayList<T>();
            }
        } catch (Exception e) {
            // Any parse failure leaves total at 0 and rows empty, never null. The page fields are
            // left untouched.
            total = 0;
            rows = new ArrayList<T>();
        }
    }
}
