/*
 * Reads, writes and removes four cached values through JnCache: the user info bean, the default
 * family's ID and name, and a default host device serial, each under a fixed string key. Every
 * getter casts whatever is stored under its key to the expected type, so a value of another type
 * saved under that key makes the cast throw ClassCastException. The family ID and name are always
 * saved and removed together as a pair.
 */
package com.qc.cityfurniture.app.utils;

import android.content.Context;

import com.qc.cityfurniture.app.bean.FUserInfoBean;

import framework.mvp1.base.util.JnCache;

public class FCacheUtils {
    /**
     * Each key string equals its constant's name; renaming one leaves values already stored under
     * the old key unreachable.
     */
    public static final String CACHE_DEFAULT_FAMILYID_KEY = "CACHE_DEFAULT_FAMILYID_KEY";
    public static final String CACHE_DEFAULT_FAMILYNAME_KEY = "CACHE_DEFAULT_FAMILYNAME_KEY";
    public static final String CACHE_USERINFO_KEY = "CACHE_USERINFO_KEY";
    public static final String CACHE_DEFAULT_HOSTDEVICE_SN_KEY = "CACHE_DEFAULT_HOSTDEVICE_SN_KEY";

    public static FUserInfoBean getUserInfo(Context application) {
        // The cast fails with ClassCastException if anything other than an FUserInfoBean was saved
        // under this key.
        return (FUserInfoBean) JnCache.getCache(application, CACHE_USERINFO_KEY);
    }

    public static void saveUserInfo(Context application, FUserInfoBean bean) {
        JnCache.saveCache(application, CACHE_USERINFO_KEY, bean);
    }

    public static void clearUserInfo(Context application) {
        JnCache.removeCache(application, CACHE_USERINFO_KEY);
    }

    public static String getDefaultFamilyID(Context application) {
        return (String) JnCache.getCache(application, CACHE_DEFAULT_FAMILYID_KEY);
    }

    public static String getDefaultFamilyName(Context application) {
        return (String) JnCache.getCache(application, CACHE_DEFAULT_FAMILYNAME_KEY);
    }

    /**
     * Writes the ID and then the name, so the two getters can be read as a pair;
     * clearDefaultFamilyID removes the same two keys.
     */
    public static void saveDefaultFamilyID(Context application, String familyID, String familyName) {
        JnCache.saveCache(application, CACHE_DEFAULT_FAMILYID_KEY, familyID);
        JnCache.saveCache(application, CACHE_DEFAULT_FAMILYNAME_KEY, familyName);
    }

    public static void clearDefaultFamilyID(Context application) {
        JnCache.removeCache(application, CACHE_DEFAULT_FAMILYID_KEY);
        JnCache.removeCache(application, CACHE_DEFAULT_FAMILYNAME_KEY);
    }

    public static String getDefaultHostDeviceSN(Context application) {
        return (String) JnCache.getCache(application, CACHE_DEFAULT_HOSTDEVICE_SN_KEY);
    }

    public static void saveDefaultHostDeviceSN(Context application, String hostDeviceSN) {
        JnCache.saveCache(application, CACHE_DEFAULT_HOSTDEVICE_SN_KEY, hostDeviceSN);
    }

    public static void clearDefaultHostDeviceSN(Context application) {
        JnCache.removeCache(application, CACHE_DEFAULT_HOSTDEVICE_SN_KEY);
    }
}
