/*
 * Lists the keys of one panel device. openAct passes the device id in an extra, and doBusiness
 * copies it into the presenter and asks for the device detail. getDataResult stores the returned
 * bean and feeds its subList to the adapter. Tapping a row opens the per-key settings screen for
 * that sub-item.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.module.family.device.detail.panel.bean.PanelDeviceBean;
import com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.setting.PanelDeviceKeyboardSettingAct;

import framework.mvp1.base.adapter.MCommAdapter;
import framework.mvp1.base.adapter.MCommVH;
import framework.mvp1.base.f.MvpAct;
import framework.mvp1.base.util.ToolUtils;

public class PanelKeyBoardAct extends MvpAct<IPanelKeyBoardView, IPanelKeyBoardModel, PanelKeyBoardPresenter> implements IPanelKeyBoardView {
  /**
   * deviceId may be null or empty here; doBusiness then closes the screen instead of loading.
   */
  public static void openAct(Context context, String deviceId) {
    Intent intent = new Intent(context, PanelKeyBoardAct.class);
    intent.putExtra("deviceId", deviceId);
    context.startActivity(intent);
  }

  @BindView(R.id.rcy)
  RecyclerView rcy;
  MCommAdapter mCommAdapter;

  @Override
  public int setR_Layout() {
    return R.layout.act_device_panel_keyboard;
  }

  @Override
  public PanelKeyBoardPresenter initPresenter() {
    return new PanelKeyBoardPresenter();
  }

  @Override
  public void baseInitialization() {
    setStatusBarComm(true);
  }

  @Override
  public void viewInitialization() {
    setBackPress();
    setMTitle(R.string.panel_device_keyboard_tx0);
    rcy.setLayoutManager(new LinearLayoutManager(PanelKeyBoardAct.this));
    mCommAdapter = new MCommAdapter(this, new MCommVH.MCommVHInterface<PanelDeviceBean.SubItem>() {

      @Override
      public int setLayout() {
        return R.layout.item_device_keyboard_list;
      }

      @Override
      public void bindData(Context context, MCommVH vh, int position, final PanelDeviceBean.SubItem subItem) {
        // The row label is the same formatted string, built from _pos, that the key settings
        // screen uses as its title.
        vh.setText(R.id.name_tv, getString(R.string.panel_device_keyboard_tx1, subItem._pos));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The whole SubItem is handed over; the settings screen reads its name, type and
            // position from it.
            PanelDeviceKeyboardSettingAct.openAct(getMContext(), subItem);
          }
        });
      }

      @Override
      public void initViews(Context context, MCommVH vh, View convertView) {

      }
    });
    rcy.setAdapter(mCommAdapter);
  }

  @Override
  public Context getMContext() {
    return this;
  }

  @Override
  public void doBusiness() {
    presenter.user_deviceid = getIntent().getStringExtra("deviceId");
    // Without an id there is nothing to load, so the activity finishes and returns before asking
    // the presenter for the detail.
    if (ToolUtils.isNull(presenter.user_deviceid)) {
      finish();
      return;
    }
    presenter.getDeviceDetail();
  }

  @Override
  public void doWakeUpBusiness() {

  }

  @Override
  public void doReleaseSomething() {

  }

  @Override
  public void editResult(boolean isSucc) {

  }

  @Override
  public void deleteResult(boolean isSucc) {

  }

  @Override
  public void getDataResult(PanelDeviceBean deviceBean) {
    // A null result is ignored, leaving the list as it was. Otherwise the bean is kept on the
    // presenter and its subList becomes the adapter's data.
    if (deviceBean != null) {
      presenter.deviceBean = deviceBean;
      mCommAdapter.setData(deviceBean.subList);
    }
  }
}
