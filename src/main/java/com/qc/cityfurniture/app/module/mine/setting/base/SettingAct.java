/*
 * Settings screen that shows the cached notification and auto-update flags as the selected state
 * of two image toggles, and links to version check, backup list, account cancellation and logout.
 * A toggle tap asks SettingPresenter to send the opposite flag. On success the presenter updates
 * the cached user info and calls editResult, which rereads the cache through setData. The toggles
 * are never flipped locally, so they only change after the request succeeds.
 */
package com.qc.cityfurniture.app.module.mine.setting.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.MyApplication;
import com.qc.cityfurniture.app.bean.FUserInfoBean;
import com.qc.cityfurniture.app.module.mine.cancle.CancleAccountAct;
import com.qc.cityfurniture.app.module.mine.setting.backup.list.BackUpListAct;
import com.qc.cityfurniture.app.module.popup.PopupVersionSelectView;
import com.qc.cityfurniture.app.utils.CheckVersionUtils;
import com.qc.cityfurniture.app.utils.FCacheUtils;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.FTokenUtils;
import framework.mvp1.base.util.T;
import framework.mvp1.base.util.ToolUtils;

/**
 * 设置
 */
public class SettingAct extends MvpAct<ISettingView, ISettingModel, SettingPresenter>
    implements ISettingView {

  @BindView(R.id.checkversion_rl) View checkversion_rl;
  @BindView(R.id.backup_rl) View backup_rl;
  @BindView(R.id.cacnleaccount_tv) View cacnleaccount_tv;
  @BindView(R.id.logout_btn) View logout_btn;
  @BindView(R.id.versionname_tv) TextView versionname_tv;
  @BindView(R.id.notification_cb) ImageView notification_cb;
  @BindView(R.id.autoupdate_cb) ImageView autoupdate_cb;

  @Override public void baseInitialization() {
    setStatusBarComm(true);
  }

  @Override public void viewInitialization() {
    setBackPress();
    setMTitle(R.string.setting_tx1);

    // The version check runs with false as its last argument. The error callback and the
    // declined-popup callback show the same toast, and only agreeUpdate starts a download.
    checkversion_rl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        CheckVersionUtils.getInstance() //检查新版本
            .doVersionCheck(SettingAct.this, v, new PopupVersionSelectView.ISelectUpdate() {
              @Override public void erro() {
                T.showShort(getMContext(), getString(R.string.versionupdate2));
              }

              @Override public void doNotUpdate() {
                T.showShort(getMContext(), getString(R.string.versionupdate2));
              }

              @Override public void agreeUpdate() {
                //立刻更新
                CheckVersionUtils.getInstance().readyDownload(SettingAct.this);
              }

              @Override public void disagreeUpdate() {

              }
            }, false);
      }
    });

    logout_btn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The app restarts right after logout, so no state from this screen is kept.
        FTokenUtils.doLogout(SettingAct.this);
        ToolUtils.reStartApp(SettingAct.this);
      }
    });

    versionname_tv.setText("V\t" + MyApplication.getApp().currentVersionName);

    notification_cb.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Sends the opposite of the shown state: a selected toggle sends "0" and an unselected one
        // sends "1". The empty second argument leaves auto-update out of the change.
        presenter.editUserInfo(notification_cb.isSelected() ? "0" : "1", "");
      }
    });

    autoupdate_cb.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Mirrors the notification toggle: only the auto-update flag is sent, as the opposite of
        // its shown state.
        presenter.editUserInfo("", autoupdate_cb.isSelected() ? "0" : "1");
      }
    });

    backup_rl.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        gotoActivity(BackUpListAct.class);
      }
    });

    cacnleaccount_tv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        gotoActivity(CancleAccountAct.class);
      }
    });
  }

  @Override public void doBusiness() {
    setData();
  }

  @Override public void doReleaseSomething() {

  }

  @Override public void doWakeUpBusiness() {

  }

  @Override public Context getMContext() {
    return this;
  }

  @Override public int setR_Layout() {
    return R.layout.act_mine_setting;
  }

  /**
   * Reads the toggle states from the cached user info, where only the string "1" counts as on.
   * Null or any other value shows the toggle unselected, and with no cached user info both toggles
   * keep their current state.
   */
  public void setData() {
    FUserInfoBean userInfoBean = FCacheUtils.getUserInfo(getMContext());
    if (userInfoBean != null) {
      notification_cb.setSelected("1".equals(userInfoBean.is_news));
      autoupdate_cb.setSelected("1".equals(userInfoBean.is_auto_update));
    }
  }

  @Override public SettingPresenter initPresenter() {
    return new SettingPresenter();
  }

  /**
   * The presenter only ever calls this with true, so the false branch is never reached.
   */
  @Override public void editResult(boolean isSuccess) {
    if (isSuccess) {
      setData();
    }
  }
}
