/*
 * Manages the login token stored in the serializable cache under one fixed key. getToken is the
 * gate for login-only features: it turns a missing or blank token into NeedLoginException.
 * doLogout clears the token, then the cached user, family and host-device data, and finally
 * unbinds the push account.
 */
package framework.mvp1.base.util;

import android.content.Context;

import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.module.push.JPushUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.bean.FToken;
import framework.mvp1.base.constant.ACEConstant;
import framework.mvp1.base.exception.NeedLoginException;

public class FTokenUtils {

    //直接去缓存里面查找，如果不存在token，抛出NeedLoginException
    public static FToken getToken(Context context, boolean isNeedPerfectInfo) throws NeedLoginException {
        FToken t = JnCache.getCache(context, ACEConstant.ACE_FTOKEN_KEY);
        // A cached token object whose token string is empty counts the same as no token.
        if (t != null && !ToolUtils.isNull(t.getToken())) {
            return t;
        }
        throw new NeedLoginException();
    }

    public static void saveToken(FToken t) {
        // Saves through the application context, so it can be called without an Activity.
        JnCache.saveCache(MyApplication.getApp(), ACEConstant.ACE_FTOKEN_KEY, t);
    }

    public static void clearToken(Context ctx) {
        JnCache.removeCache(ctx, ACEConstant.ACE_FTOKEN_KEY);
    }

    /**
     * 登出处理
     * 清除所有缓存数据，解绑推送账号
     *
     * @param ctx
     */
    public static void doLogout(Context ctx) {
        clearToken(ctx);
        FCacheUtils.clearUserInfo(ctx);
        FCacheUtils.clearDefaultFamilyID(ctx);
        FCacheUtils.clearDefaultHostDeviceSN(ctx);
        JPushUtils.getInstance().unbindAccount(ctx);
    }

    public static void doLoginSuccess(Context ctx, final FToken t) {
    }
}
