/*
 * Sends a partial edit of the user's notification and auto-update settings. On success it copies
 * the sent values into the cached user info before telling the view.
 */
package com.qc.cityfurniture.app.module.mine.setting.base;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;
import framework.mvp1.base.util.ToolUtils;

public class SettingPresenter extends BasePresent<ISettingView, ISettingModel> {

  /**
   * 修改个人信息
   */
  public void editUserInfo(final String is_news, final String is_auto_update) {
    REQ_Factory.POST_EDIT_USERINFO_REQ req = new REQ_Factory.POST_EDIT_USERINFO_REQ();
    // A value that ToolUtils.isNull rejects becomes an empty string, so the request always carries
    // both fields. The activity passes an empty value for the setting it does not change.
    req.is_news = ToolUtils.isNull(is_news) ? "" : is_news;
    req.is_auto_update = ToolUtils.isNull(is_auto_update) ? "" : is_auto_update;

    // onError does nothing, so a failed edit leaves both the cache and the view unchanged.
    doCommRequest(req, true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
      @Override public void onError(Throwable e) {

      }

      @Override public void doStart() {

      }

      @Override public BaseResponse doMap(BaseResponse data) {
        return data;
      }

      @Override public void onSuccess(BaseResponse data) throws Exception {
        FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(context());
        // Only fields that were actually sent are copied. For example, editUserInfo("0", "") sets
        // is_news to "0" and keeps the cached is_auto_update.
        if (!ToolUtils.isNull(is_news)) {
          userInfoBean.is_news = is_news;
        }
        if (!ToolUtils.isNull(is_auto_update)) {
          userInfoBean.is_auto_update = is_auto_update;
        }
        FCacheUtils.saveUserInfo(context(), userInfoBean);

        view().editResult(true);
      }
    });
  }
}
