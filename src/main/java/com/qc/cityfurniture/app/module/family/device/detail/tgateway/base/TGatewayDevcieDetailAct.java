/*
 * Activity that shows one gateway device: its name, image, online state and either an "add
 * sub-device" row or a sub-device count row. The device id comes in through the "deviceId" extra
 * and is stored on the presenter in doBusiness; the presenter's getDeviceDetail, called from
 * doWakeUpBusiness and from pull-to-refresh, answers through getDataResult. getDataResult keeps
 * the loaded bean in presenter.deviceBean, which the click handlers and both EventBus handlers
 * read, so before the first load these either return early or throw inside a swallowed try.
 * EventBus registration is done in baseInitialization and undone in doReleaseSomething.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.constant.AppConstant;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.bean.TGatewayBean;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.list.TGateWayRecordListAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.setting.base.TGatewayDeviceSettingAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.add.AddSubDeivceAct;
import com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.list.SubDeviceListAct;
import com.qc.cityfurniture.app.utils.AuthUtils;
import com.qc.cityfurniture.app.utils.CEventUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.GlideUtils;
import framework.mvp1.base.util.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TGatewayDevcieDetailAct extends MvpAct<ITGatewayDevcieDetailView, ITGatewayDevcieDetailModel, TGatewayDevcieDetailPresenter>
        implements ITGatewayDevcieDetailView {

  /**
   * The "deviceId" key must match the one doBusiness reads, or the screen finishes at once.
   */
  public static void openAct(Context mContext, String id) {
    Intent intent = new Intent(mContext, TGatewayDevcieDetailAct.class);
    intent.putExtra("deviceId", id);
    mContext.startActivity(intent);
  }

  /*初始化presenter*/
  @Override
  public TGatewayDevcieDetailPresenter initPresenter() {
    return new TGatewayDevcieDetailPresenter();
  }

  /**
   * Pull-to-refresh only; viewInitialization turns load-more off.
   */
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;

  /**
   * Selected state means online, set whenever the bean's online value equals "1".
   */
  @BindView(R.id.online_iv)
  View online_iv;

  @BindView(R.id.tv_back_right)
  ImageView tv_back_right;

  @BindView(R.id.detail_iv)
  ImageView detail_iv;

  @BindView(R.id.addsub_rl)
  View addsub_rl;

  @BindView(R.id.subdetial_rl)
  View subdetial_rl;

  @BindView(R.id.record_rl)
  View record_rl;

  /**
   * Filled only when the loaded bean reports more than zero sub-devices.
   */
  @BindView(R.id.subnum_tv)
  TextView subnum_tv;

  /*进本初始化*/
  @Override
  public void baseInitialization() {
    EventBus.getDefault().register(this);
    setStatusBarComm(true);
  }

  /*view初始化*/
  @Override
  public void viewInitialization() {
    setBackPress();
    tv_back_right.setImageResource(R.mipmap.ic_room_setting);
    tv_back_right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Settings needs only the id from the intent, so it works even before details have loaded.
        TGatewayDeviceSettingAct.openAct(getMContext(), presenter.user_deviceid);
      }
    });

    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // getDataResult stops the refresh animation once the reload answers.
        presenter.getDeviceDetail();
      }
    });

    addsub_rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 设备详情尚未加载
        if (presenter.deviceBean == null)
          return;

        // The 5, empty string and true are passed to AuthUtils.checkAuth as they stand, together
        // with the bean's auth_type; the add screen opens only when that check returns true.
        if (AuthUtils.checkAuth(getMContext(), 5, "", presenter.deviceBean.auth_type, true)) {
          AddSubDeivceAct.openAct(getMContext(), presenter.deviceBean);
        }
      }
    });

    subdetial_rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getDataResult makes this row visible once a loaded bean has a positive sub-device count.
        SubDeviceListAct.openAct(TGatewayDevcieDetailAct.this, presenter.deviceBean);
      }
    });

    record_rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (presenter.deviceBean == null)
          return;

        // The record list is keyed by the gateway's type and serial number, with auth_type passed
        // along.
        TGateWayRecordListAct.openAct(TGatewayDevcieDetailAct.this, presenter.deviceBean.type, presenter.deviceBean.sn, presenter.deviceBean.auth_type);
      }
    });
  }

  /*和业务相关的初始化*/
  @Override
  public void doBusiness() {
    // Stored on the presenter so the settings button and the presenter's requests share the same
    // id; when ToolUtils.isNull rejects it the screen closes because there is nothing to load.
    presenter.user_deviceid = getIntent().getStringExtra("deviceId");
    if (ToolUtils.isNull(presenter.user_deviceid)) {
      finish();
    }
  }

  @Override
  public void doWakeUpBusiness() {
    presenter.getDeviceDetail();
  }

  /*在这里释放资源*/
  @Override
  public void doReleaseSomething() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * onlineCheck matches the raw message against this gateway's type and serial; a value
   * ToolUtils.isNull rejects leaves the state alone. Any exception, such as from a still-null
   * deviceBean, is caught and the event is dropped.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onActionOnDeivceOnlineRespEvent(CEventUtils.ActionOnDeivceOnlineRespEvent event) {
    try {
      String online = AppConstant.DeviceConstant.onlineCheck(event.orginMessage, presenter.deviceBean.type, presenter.deviceBean.sn);
      if (ToolUtils.isNull(online))
        return;

      presenter.deviceBean.online = online;
      online_iv.setSelected("1".equals(presenter.deviceBean.online));
    } catch (Exception e) {

    }
  }

  /**
   * Only an event whose serial equals this gateway's forces online to "0"; others return early,
   * and exceptions are swallowed as in the online handler.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onActionOnDeivceOfflineRespEvent(CEventUtils.ActionOnDeivceOfflineRespEvent event) {
    try {
      if (!event.deviceSn.equals(presenter.deviceBean.getSn()))
        return;
      presenter.deviceBean.online = "0";
      online_iv.setSelected("1".equals(presenter.deviceBean.online));
    } catch (Exception e) {

    }
  }

  @Override
  public void getDataResult(TGatewayBean data) {
    // The spinner stops even when data is null; a null result leaves the previous bean and views
    // untouched.
    refreshLayout.finishRefresh();
    if (data != null) {
      presenter.deviceBean = data;
      setMTitle(ToolUtils.strReplace(data.device_name, 6));
      GlideUtils.loadImageDeviceDefult(getMContext(), data.detail_img, detail_iv);
      online_iv.setSelected("1".equals(data.online));

      // zi_count is a string; for "3" the add row hides, the count row shows and
      // tgateway_device_detail_tx4 is formatted with "3"; for "0" the add row shows instead.
      if (ToolUtils.String2Int(data.zi_count) > 0) {
        addsub_rl.setVisibility(View.GONE);
        subdetial_rl.setVisibility(View.VISIBLE);
        subnum_tv.setText(getString(R.string.tgateway_device_detail_tx4, data.zi_count));
      } else {
        addsub_rl.setVisibility(View.VISIBLE);
        subdetial_rl.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Edits and deletes need no reaction on this screen.
   */
  @Override
  public void editResult(boolean isSuccess) {

  }

  @Override
  public void deleteResult(boolean isSuccess) {

  }

  @Override
  public int setR_Layout() {
    return R.layout.act_device_tgateway_detail;
  }

  /**
   * The activity itself serves as the context for launching screens, auth checks and image
   * loading.
   */
  @Override
  public Context getMContext() {
    return this;
  }
}
