/*
 * Holds the process-wide application instance and the installed version name, and gives the rest
 * of the app entry points to start third-party SDKs once and to start or stop the MQTT service.
 * onCreate stores the instance and reads the version first, then runs SDK setup only if the stored
 * privacy flag is "1"; otherwise setup waits until initThirdSdk is called directly.
 */
package com.qc.cityfurniture.app;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.iflytek.cloud.SpeechUtility;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.push.JPushUtils;
import com.qc.cityfurniture.app.module.service.MQttService;
import com.qc.cityfurniture.app.module.splash.SplashAct;

import framework.mvp1.base.util.JnCache;

/**
 * 应用入口。推送、一键登录、语音等第三方 SDK 在用户同意隐私协议后才初始化：
 * 已同意过的在 onCreate 中初始化，首次同意时由 SplashAct 调用 initThirdSdk。
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getApp returns null for any caller that runs before the application
     * object is created.
     */
    private static MyApplication app;

    /**
     * Stays the empty string when the package lookup throws, because the catch leaves it
     * unchanged.
     */
    public String currentVersionName = "";

    /**
     * Guards initThirdSdk so that onCreate and the splash screen can both call it without starting
     * the SDKs twice.
     */
    private boolean sdkInited = false;

    public static MyApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        try {
            currentVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Comparing "1".equals(...) with the literal first is null-safe, so a missing cache entry
        // simply skips SDK setup.
        if ("1".equals(JnCache.getCache(this, SplashAct.AGREE_PRIVACY_KEY))) {
            initThirdSdk();
        }
    }

    public void initThirdSdk() {
        // The flag is set before the SDK calls, so a second call returns early even if one of
        // those calls throws.
        if (sdkInited) return;
        sdkInited = true;
        JPushUtils.getInstance().init();
        JVerificationInterface.init(this);
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.iflytek_appid));
    }

    /**
     * 启动 MQTT 常驻服务（Android 8 起以前台服务启动，服务在 onCreate 中调用 startForeground）
     */
    public void initMqttService() {
        // startForegroundService obliges the service to call startForeground soon after it starts.
        ContextCompat.startForegroundService(this, MQttService.getIntent(this));
    }

    public void stopMqttService() {
        // Uses the same intent as initMqttService, so it stops that same service.
        stopService(MQttService.getIntent(this));
    }
}
