/*
 * Sends the backup flag and period as a user-info edit and, on success, copies the non-empty
 * values into the cached user info before notifying the view. An empty argument is sent as an
 * empty string and leaves the cached field untouched, so a single request can change just one
 * setting.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.base;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

public class BackUpPresenter extends BasePresent<IBackUpView, BaseModel> {
    public void editUserInfo(String isbackup, String backuptime) {
        REQ_Factory.POST_EDIT_USERINFO_REQ postEditUserinfoReq = new REQ_Factory.POST_EDIT_USERINFO_REQ();
        // Any input that ToolUtils.isNull treats as empty is sent as an empty string.
        postEditUserinfoReq.is_backups = ToolUtils.isNull(isbackup) ? "" : isbackup;
        postEditUserinfoReq.backups_time = ToolUtils.isNull(backuptime) ? "" : backuptime;
        doCommRequest(postEditUserinfoReq, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
            @Override
            public void doStart() {

            }

            @Override
            public BaseResponse doMap(BaseResponse baseResponse) {
                return baseResponse;
            }

            @Override
            public void onSuccess(BaseResponse result) throws Exception {
                FUserInfoBean info = FCacheUtils.getUserInfo(context());
                // Example: editUserInfo("1", "") sets only is_backups to "1" and keeps the cached
                // backups_time.
                if (!ToolUtils.isNull(isbackup)) info.is_backups = isbackup;
                if (!ToolUtils.isNull(backuptime)) info.backups_time = backuptime;
                // Saving before editResult is needed, because the view's setData reads this cache
                // and would otherwise show the old values.
                FCacheUtils.saveUserInfo(context(), info);
                view().editResult(true);
            }

            // No view callback on error, so the screen keeps what it currently shows.
            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
