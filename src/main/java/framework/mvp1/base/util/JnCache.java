/*
 * Static helpers that store, read and remove Serializable values in the ACache instance for a
 * context. The overload without a context uses the application. Every save and remove returns true
 * whatever ACache does.
 */
package framework.mvp1.base.util;

import android.content.Context;

import com.qc.cityfurniture.app.MyApplication;

import framework.mvp1.base.db.ACache;

import java.io.Serializable;

public class JnCache {
    public static <T extends Serializable> boolean saveCache(final String key, final T t) {
        return saveCache(MyApplication.getApp(), key, t);
    }

    public static <T extends Serializable> boolean saveCache(final Context context, final String key, final T t) {
        final ACache cacheModule = ACache.get(context);
        cacheModule.put(key, t);
        return true;

    }

    public static <T extends Serializable> boolean saveCache(final Context context, final String key, final T t, final int time) {
        final ACache cacheModule = ACache.get(context);
        // The time argument is passed straight to ACache as its expiry. Its unit is ACache's.
        cacheModule.put(key, t, time);
        return true;
    }

    public static <T> T getCache(final Context context, final String key) {
        T obj = null;
        try {
            final ACache cacheModule = ACache.get(context);
            // The cast is unchecked, so a wrong stored type fails only at the caller's assignment,
            // not here.
            obj = (T) cacheModule.getAsObject(key);
        } catch (Exception ex) {
            obj = null;
        } finally {
            // Returning from finally makes a missing key or any read error yield null instead of
            // throwing.
            return obj;
        }
    }

    public static boolean removeCache(final Context context, final String key) {
        final ACache cacheModule = ACache.get(context);
        cacheModule.remove(key);
        return true;
    }
}
