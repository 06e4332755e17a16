/*
 * Checks the app version against the server configuration and drives the update prompt. A
 * singleton keeps the last download address, the version declined during this run and the open
 * popup across calls. doVersionCheck reads the response, decides between error, up to date and new
 * version, and reports to the caller's callbacks. readyDownload later opens the stored address.
 */
package com.qc.cityfurniture.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.qc.cityfurniture.BuildConfig;
import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.popup.PopupVersionSelectView;
import com.qc.cityfurniture.app.net.REQ_Factory;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.T;

/**
 * App 版本更新检查: 请求 Common/getConfigAndroid, 与当前版本比较。
 * 返回 datas: {"version":"1.7.2","android_url":"http://.../app.apk","info":"更新说明"}
 * (也接受包在 config_data 里的同样字段; version 为纯数字时按 versionCode 比较)。
 */
public class CheckVersionUtils {
    /**
     * One lazily created instance per process. Its state is not saved, so a declined version is
     * forgotten on restart.
     */
    private static CheckVersionUtils instance;

    public static synchronized CheckVersionUtils getInstance() {
        if (instance == null) {
            instance = new CheckVersionUtils();
        }
        return instance;
    }

    /** 最近一次检查得到的下载地址 */
    private String downloadUrl;
    /** 自动检查时用户已选择"暂不更新"的版本, 本次运行不再自动提示 */
    private String ignoredVersion;
    private PopupVersionSelectView versionPopup;

    /**
     * @param autoCheck true: 进入主页时的静默检查(无加载框, 已拒绝过的版本不再弹出);
     *                  false: 用户手动检查(显示加载框)。提示信息由调用方在回调中处理。
     */
    public void doVersionCheck(final Context context, final View parent, final PopupVersionSelectView.ISelectUpdate selectUpdate, final boolean autoCheck) {
        // The inverted autoCheck flag controls the loading indicator, which is shown only for
        // manual checks.
        BasePresent.doStaticCommRequest(context, new REQ_Factory.POST_CHECK_APPVERSION_REQ(), !autoCheck, false, new BasePresent.DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {
            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse data) throws Exception {
                JSONObject obj = JSONObject.parseObject(data.datas);
                // Nested config_data replaces the outer object when present. A response without it
                // is read from the top level.
                if (obj != null && obj.getJSONObject("config_data") != null) {
                    obj = obj.getJSONObject("config_data");
                }
                final String version = obj == null ? null : obj.getString("version");
                // A missing datas object or an empty version counts as an error, not as "up to
                // date".
                if (TextUtils.isEmpty(version)) {
                    selectUpdate.erro();
                    return;
                }
                // The address is stored before the comparison, so it reflects the latest response
                // even when no update is offered.
                downloadUrl = obj.getString("android_url");
                if (!isNewer(version)) {
                    selectUpdate.doNotUpdate();
                    return;
                }
                // Only automatic checks respect the declined version; a manual check shows the
                // prompt again.
                if (autoCheck && version.equals(ignoredVersion)) {
                    return;
                }
                // Skipping while a prompt is visible avoids stacking two popups when checks
                // overlap.
                if (versionPopup != null && versionPopup.isShow()) {
                    return;
                }
                versionPopup = new PopupVersionSelectView(context);
                versionPopup.showVersion(parent, version, obj.getString("info"), new PopupVersionSelectView.ISelectUpdate() {
                    @Override
                    public void erro() {
                        selectUpdate.erro();
                    }

                    @Override
                    public void doNotUpdate() {
                        selectUpdate.doNotUpdate();
                    }

                    @Override
                    public void agreeUpdate() {
                        selectUpdate.agreeUpdate();
                    }

                    @Override
                    public void disagreeUpdate() {
                        // Remembering the version here covers both the "later" button and closing
                        // the popup without a choice.
                        ignoredVersion = version;
                        selectUpdate.disagreeUpdate();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Request failures reach the caller through the same erro path as bad data.
                selectUpdate.erro();
            }
        });
    }

    /**
     * 服务端版本是否比当前安装的新。"1.7.2" 与 versionName 逐段比较, 纯数字与 versionCode 比较。
     */
    static boolean isNewer(String version) {
        version = version.trim();
        // A digits-only value is compared with versionCode. For example, "45" against code 44
        // counts as newer.
        if (version.matches("\\d+")) {
            return Long.parseLong(version) > BuildConfig.VERSION_CODE;
        }
        // A leading v is dropped and missing parts count as 0. For example, "v1.10" against
        // "1.9.3": part 0 is 1 = 1, then part 1 is 10 > 9, so it is newer.
        String[] remote = version.replaceFirst("^[vV]", "").split("\\.");
        String[] local = BuildConfig.VERSION_NAME.split("\\.");
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            int r = i < remote.length ? parseIntPart(remote[i]) : 0;
            int l = i < local.length ? parseIntPart(local[i]) : 0;
            if (r != l) return r > l;
        }
        // All parts equal means the same version, so no update is offered.
        return false;
    }

    private static int parseIntPart(String s) {
        // Non-digits are removed before parsing. For example, "2-beta" becomes 2, and a part with
        // no digits becomes 0.
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 用浏览器/下载器打开最近一次检查得到的安装包地址
     */
    public void readyDownload(Context context) {
        if (TextUtils.isEmpty(downloadUrl)) {
            T.showShort(context, context.getString(R.string.views_version_no_url));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // When no app can handle the address, the exception is caught and a message is shown
            // instead.
            T.showShort(context, context.getString(R.string.views_version_open_fail));
        }
    }
}
