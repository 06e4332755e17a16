/*
 * Forces one logout when a session has expired: it shows a notice, clears the stored login through
 * FTokenUtils and restarts the app. It then ignores further calls for five seconds, so a burst of
 * expired-session responses causes only one restart.
 */
package com.qc.cityfurniture.app.utils;

import android.content.Context;
import android.os.Handler;

import framework.mvp1.base.util.FTokenUtils;
import framework.mvp1.base.util.LoadingUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

//强制退出全局utils
public class LoginOutUtis {

    //双重检验锁
    private static volatile LoginOutUtis INSTANCE = null;

    private LoginOutUtis() {
    }

    public static LoginOutUtis getInstance() {
        if (INSTANCE == null) {
            synchronized (LoadingUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginOutUtis();
                }
            }
        }
        return INSTANCE;
    }
    public Boolean isLoginOut =false;

    /**
     * This must run on a thread with a Looper, such as the main thread, because new Handler()
     * needs one to schedule the flag reset.
     */
    public void doLogOut(Context context){
        synchronized (isLoginOut){
            //已经在退出了
            if (isLoginOut)
                return;
            isLoginOut=true;
            T.showShort(context,"账号已过期,请重新登录");
            FTokenUtils.doLogout(context);
            ToolUtils.reStartApp(context);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoginOut=false;
                }
            },5000);
        }

    }
}
