/*
 * Binds the six view fields of KnobDeviceDetailAct to views found by id, and clears them again on
 * unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.knob.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.BatteryIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KnobDeviceDetailAct_ViewBinding implements Unbinder {
  private KnobDeviceDetailAct target;

  public KnobDeviceDetailAct_ViewBinding(KnobDeviceDetailAct target) {
    // When only the activity is given, lookups start from its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public KnobDeviceDetailAct_ViewBinding(KnobDeviceDetailAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, and the
    // message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.horizontalBattery = Utils.findRequiredViewAsType(source, R.id.horizontalBattery, "field 'horizontalBattery'", BatteryIconView.class);
    target.batterynum_tv = Utils.findRequiredViewAsType(source, R.id.batterynum_tv, "field 'batterynum_tv'", TextView.class);
    target.online_iv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'online_iv'", ImageView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    KnobDeviceDetailAct target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.horizontalBattery = null;
    target.batterynum_tv = null;
    target.online_iv = null;
    target.tv_back_right = null;
    target.detail_iv = null;
  }
}
