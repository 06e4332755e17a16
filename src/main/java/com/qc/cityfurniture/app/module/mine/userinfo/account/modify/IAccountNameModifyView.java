/*
 * Callback the account-name presenter calls once the new name has been accepted.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.account.modify;

import framework.mvp1.base.f.BaseView;

public interface IAccountNameModifyView extends BaseView {

  void modifySuccess();
}
