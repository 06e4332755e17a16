/*
 * Decides whether the current user may perform one of 25 numbered family actions, combining cached
 * user info with role flags the caller may pass in. checkAuth first loads the cached FUserInfoBean
 * and fails at once if there is none. It then resolves is_main and auth_type: is_main comes from
 * the cache only when the caller passes "nc", while auth_type falls back to the cache whenever the
 * caller gives none. The action code picks the rule: view and trigger actions always pass, most
 * edit actions need is_main or auth_type equal to "1", family name, member and address edits need
 * is_main equal to "1", and unknown codes fail.
 */
package com.qc.cityfurniture.app.utils;

import android.content.Context;

import com.qc.cityfurniture.app.bean.FUserInfoBean;

import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

public class AuthUtils {

    /**
     * Action codes 1 to 25 passed as auth_param; the prefixes group them by area, but only the
     * switch in checkAuth gives them meaning, and any other int is refused.
     */
    public static final int FAM_SHOW_FAMILY_DETAIL = 1;
    public static final int FAM_TRIGGER_COMM_SCENE = 2;
    public static final int FAM_ADD_OR_DELETE_COMM_SCENE = 3;
    public static final int FAM_CONTROL_COMM_DEVICE = 4;
    public static final int DEV_ADD_DEVICE = 5;
    public static final int DEV_SHOW_DEVICE = 6;
    public static final int DEV_CONTROL_DEVICE = 7;
    public static final int DEV_EDIT_DEVICE_ATTRIBUTE = 8;
    public static final int DEV_DELETE_DEVICE = 9;
    public static final int ROO_ADD_ROOM = 10;
    public static final int ROO_SHOW_ROOM_DETAIL = 11;
    public static final int ROO_ADD_OR_DELETE_ROOM_SCENE = 12;
    public static final int ROO_ADD_OR_DELETE_ROOM_DEVICE = 13;
    public static final int ROO_EDIT_ROOM_INFO = 14;
    public static final int ROO_CHANGE_SORT = 15;
    public static final int ROO_DELETE_ROOM = 16;
    public static final int SCE_ADD_SCENE = 17;
    public static final int SCE_TRIGGER_SCENE = 18;
    public static final int SCE_SHOW_SCENE_DETAIL = 19;
    public static final int SCE_EDIT_SCENE = 20;
    public static final int SCE_DELETE_SCENE = 21;
    public static final int FAC_EDIT_FAMILY_NAME = 22;
    public static final int FAC_ADD_OR_DELETE_FAMILY_MEMBER = 23;
    public static final int FAC_CONTROL_FAMILY_DEVICE = 24;
    public static final int FAC_EDIT_FAMILY_ADDRESS = 25;


    /**
     * Instance shortcut that reorders the arguments to match the static method and never shows a
     * toast.
     */
    public boolean checkAuth(Context activity, String is_main, String auth_type, int auth_param) {
        return checkAuth(activity, auth_param, is_main, auth_type, false);
    }

    /**
     * 权限校验:
     * 家庭成员：is_main 1主管理员,0成员
     * 授权：auth_type 1：对家庭成员和场景拥有操作权限,0只有查看权限
     *
     * @param activity       当前Activity
     * @param auth_param     需要校验的操作
     * @param p_is_main      是否主管理员 1主管理员，0 成员；"nc" 时取缓存的用户信息
     * @param p_auth_type    是否有操作按钮权限 1，true；为空时取缓存的用户信息
     * @param showToastMsg   true 提示toast
     * @return 无权限或者获取自己失败false
     */
    public static boolean checkAuth(Context activity, int auth_param, String p_is_main, String p_auth_type, boolean showToastMsg) {
        boolean show_toast = false;
        String is_main = "";
        String auth_type = "";
        boolean result = false;
        // Without cached user info every action fails, even view-only ones, because the role flags
        // cannot fall back to the cache.
        FUserInfoBean userInfo = FCacheUtils.getUserInfo(activity);
        if (userInfo == null) {
            if (showToastMsg) {
                T.showShort(activity, "获取身份失败,请回到首页下拉刷新身份");
            }
            return false;
        }
        // Preset to true so that the view-only cases, which leave result untouched, pass.
        result = true;
        if (!ToolUtils.isNull(p_is_main)) {
            is_main = p_is_main;
        }
        // Overrides the copy above: "nc" is first stored as is_main, then replaced by the cached
        // value. Any other value, e.g. "0", is used as given, and a value for which isNull holds
        // leaves is_main empty with no cache fallback.
        if ("nc".equals(p_is_main)) {
            is_main = userInfo.is_main;
        }
        if (!ToolUtils.isNull(p_auth_type)) {
            auth_type = p_auth_type;
        } else {
            auth_type = userInfo.auth_type;
        }
        switch (auth_param) {
            case AuthUtils.FAM_SHOW_FAMILY_DETAIL:
            case AuthUtils.FAM_TRIGGER_COMM_SCENE:
            case AuthUtils.FAM_CONTROL_COMM_DEVICE:
            case AuthUtils.DEV_SHOW_DEVICE:
            case AuthUtils.DEV_CONTROL_DEVICE:
            case AuthUtils.SCE_TRIGGER_SCENE:
            case AuthUtils.SCE_SHOW_SCENE_DETAIL:
                show_toast = false;

                break;
            case AuthUtils.FAM_ADD_OR_DELETE_COMM_SCENE:
            case AuthUtils.DEV_ADD_DEVICE:
            case AuthUtils.DEV_EDIT_DEVICE_ATTRIBUTE:
            case AuthUtils.DEV_DELETE_DEVICE:
            case AuthUtils.ROO_ADD_ROOM:
            case AuthUtils.ROO_SHOW_ROOM_DETAIL:
            case AuthUtils.ROO_ADD_OR_DELETE_ROOM_SCENE:
            case AuthUtils.ROO_ADD_OR_DELETE_ROOM_DEVICE:
            case AuthUtils.ROO_EDIT_ROOM_INFO:
            case AuthUtils.ROO_CHANGE_SORT:
            case AuthUtils.ROO_DELETE_ROOM:
            case AuthUtils.SCE_ADD_SCENE:
            case AuthUtils.SCE_EDIT_SCENE:
            case AuthUtils.SCE_DELETE_SCENE:
                show_toast = true;
                // Example: is_main "0" with auth_type "1" passes ROO_ADD_ROOM, but the same flags
                // fail FAC_EDIT_FAMILY_NAME below, which ignores auth_type.
                result = ("1".equals(is_main) || ("1".equals(auth_type)));
                break;
            case AuthUtils.FAC_EDIT_FAMILY_NAME:
            case AuthUtils.FAC_ADD_OR_DELETE_FAMILY_MEMBER:
            case AuthUtils.FAC_EDIT_FAMILY_ADDRESS:
                result = ("1".equals(is_main));
                show_toast = true;
                break;
            case AuthUtils.FAC_CONTROL_FAMILY_DEVICE:
                result = ("1".equals(is_main) || ("1".equals(auth_type)));
                show_toast = true;
                break;
            default:
                // Codes outside 1 to 25, e.g. 0 or 26, are denied.
                result = false;
                show_toast = true;
                break;
        }
        // Every case that sets result to false also sets show_toast, so the method returns exactly
        // result; the toast appears only when showToastMsg is also true.
        if (show_toast && !result) {
            if (showToastMsg) {
                T.showShort(activity, "权限不足");
            }
            return false;
        }
        return true;
    }
}
