package framework.mvp1.base.util;

import android.content.Context;

import framework.mvp1.base.db.ACache;

import java.io.Serializable;

/**
 * 简单键值缓存（ACache 文件缓存）
 */
public class CacheUtils {
    public static Object getCache(Context context, String key) {
        try {
            return ACache.get(context).getAsObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveCache(Context context, String key, Serializable value) {
        ACache.get(context).put(key, value);
    }
}
