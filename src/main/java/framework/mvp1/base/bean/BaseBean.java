/*
 * Parses JSON text into beans with fastjson and then runs an overridable hook. The hook walks the
 * bean's own fields and recurses into nested beans and lists of beans with the matching JSON
 * parts. The static helpers build new objects. The instance method fills an existing object by
 * parsing a fresh copy and copying its fields over, then runs the hook. In both paths fastjson has
 * already set the fields before the hook runs.
 */
package framework.mvp1.base.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 所有 bean 的父类（可序列化，可从JSON自动解析）
 * 解析流程：fastjson 填充字段 -> 调用可重写的 fromJSONAuto(JSONObject) 钩子
 */
public class BaseBean implements Serializable {

    /**
     * 解析单个对象；json 为空时返回 null
     */
    public static <T> T fromJSONAuto(String json, Class<T> cls) {
        // Blank or whitespace-only text gives null rather than a parse error.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        JSONObject jo = JSON.parseObject(json);
        return fromJSONObject(jo, cls);
    }

    /**
     * 解析数组；json 为空时返回空列表
     */
    public static <T> List<T> fromJSONListAuto(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        JSONArray ja = JSON.parseArray(json);
        if (ja == null) {
            return list;
        }
        for (int i = 0; i < ja.size(); i++) {
            Object o = ja.get(i);
            // Object elements go through the hook path. Other elements, such as numbers or
            // strings, are converted directly by fastjson and skip the hook.
            if (o instanceof JSONObject) {
                list.add(fromJSONObject((JSONObject) o, cls));
            } else {
                list.add(ja.getObject(i, cls));
            }
        }
        return list;
    }

    private static <T> T fromJSONObject(JSONObject jo, Class<T> cls) {
        if (jo == null) {
            return null;
        }
        // parsed from text: fastjson builds non-static inner bean classes only while parsing their outer bean
        T t = JSON.parseObject(jo.toJSONString(), cls);
        // The hook only runs for BaseBean subclasses; other target classes are returned as
        // fastjson built them.
        if (t instanceof BaseBean) {
            ((BaseBean) t).fromJSONAuto(jo);
        }
        return t;
    }

    /**
     * 用 json 填充当前对象的字段，再调用钩子
     */
    private void fillFields(JSONObject jo) {
        // A throwaway instance of the runtime class is parsed, and its values are copied onto this
        // object.
        Object filled = JSON.parseObject(jo.toJSONString(), getClass());
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Static, final, transient and compiler-generated fields are never overwritten.
                if (Modifier.isStatic(m) || Modifier.isFinal(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    // Every eligible field is copied, including nulls. A key missing from the JSON
                    // therefore resets that field to the fresh instance's default.
                    f.set(this, f.get(filled));
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 实例方法：把 json 的值填入本对象
     */
    public void fromJSONAuto(String json) {
        if (json == null || json.trim().length() == 0) {
            return;
        }
        JSONObject jo = JSON.parseObject(json);
        if (jo == null) {
            return;
        }
        // Fields must be filled before the hook runs, because the hook reads nested values that
        // fillFields sets.
        fillFields(jo);
        fromJSONAuto(jo);
    }

    /**
     * 解析钩子：调用时字段已由 fastjson 填好，子类可重写补充解析（先调 super）
     * 基类把钩子传给嵌套的 bean 和 bean 列表，让它们也能补充解析
     */
    public void fromJSONAuto(JSONObject json) {
        if (json == null) {
            return;
        }
        // Walks from the runtime class up to, but not including, BaseBean, so fields declared in
        // subclasses at any depth are seen.
        for (Class<?> c = getClass(); c != null && c != BaseBean.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object v = f.get(this);
                    Object j = json.get(f.getName());
                    // A nested bean is matched with the JSON object under the same field name and
                    // gets its own hook call.
                    if (v instanceof BaseBean && j instanceof JSONObject) {
                        ((BaseBean) v).fromJSONAuto((JSONObject) j);
                    } else if (v instanceof List && j instanceof JSONArray) {
                        List<?> l = (List<?>) v;
                        JSONArray a = (JSONArray) j;
                        // List items and array elements are paired by index up to the shorter
                        // length. For example, a 3-item list and a 5-element array give 3 hook
                        // calls.
                        for (int i = 0; i < l.size() && i < a.size(); i++) {
                            if (l.get(i) instanceof BaseBean && a.get(i) instanceof JSONObject) {
                                ((BaseBean) l.get(i)).fromJSONAuto(a.getJSONObject(i));
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }
}
