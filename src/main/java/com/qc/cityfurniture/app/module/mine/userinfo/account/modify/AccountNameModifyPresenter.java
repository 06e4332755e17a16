/*
 * Sends the new account name to the server. On success it writes the name into the cached user
 * info and tells the view to finish.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.account.modify;

import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.net.REQ_Factory;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.BaseModel;
import framework.mvp1.base.f.BasePresent;
import framework.mvp1.base.net.BaseResponse;

public class AccountNameModifyPresenter extends BasePresent<IAccountNameModifyView, BaseModel> {

  public void doModify(final String accountName) {
    doCommRequest(new REQ_Factory.POST_EDIT_USER_ACCOUNT_NAME_REQ(accountName), true, true, new DoCommRequestInterface<BaseResponse, BaseResponse>() {
      // Errors are ignored here, so after a failure the screen stays open with the typed name.
      @Override public void onError(Throwable e) {
      }

      @Override public void doStart() {

      }

      @Override public BaseResponse doMap(BaseResponse data) {
        return data;
      }

      @Override public void onSuccess(BaseResponse data) throws Exception {
        FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(context());
        // With no cached user info the cache is left alone, but the view is still told the change
        // succeeded.
        if (userInfoBean != null) {
          userInfoBean.setAccount_name(accountName);
          FCacheUtils.saveUserInfo(context(), userInfoBean);
        }
        view().modifySuccess();
      }
    });
  }
}
