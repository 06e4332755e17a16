/*
 * Connects the activity's annotated view fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. findRequiredView and findRequiredViewAsType throw when an id is absent or, for
 * the typed form, when the view has another class. unbind nulls every field it set and may run
 * only once.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.BatteryIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockDeviceDetailAct_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; unbind sets it to null to mark the bindings as cleared.
   */
  private DoorLockDeviceDetailAct target;

  public DoorLockDeviceDetailAct_ViewBinding(DoorLockDeviceDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockDeviceDetailAct_ViewBinding(DoorLockDeviceDetailAct target, View source) {
    this.target = target;

    // The string argument names the field in the exception message when a lookup fails, e.g. when
    // the layout lacks R.id.refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.horizontalBattery = Utils.findRequiredViewAsType(source, R.id.horizontalBattery, "field 'horizontalBattery'", BatteryIconView.class);
    target.batterynum_tv = Utils.findRequiredViewAsType(source, R.id.batterynum_tv, "field 'batterynum_tv'", TextView.class);
    target.online_iv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'online_iv'", ImageView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    // These fields are declared as plain View, so the untyped lookup is enough and no class check
    // is made.
    target.record_rl = Utils.findRequiredView(source, R.id.record_rl, "field 'record_rl'");
    target.control_rl = Utils.findRequiredView(source, R.id.control_rl, "field 'control_rl'");
    target.keyfingerprint_rl = Utils.findRequiredView(source, R.id.keyfingerprint_rl, "field 'keyfingerprint_rl'");
    target.keycard_rl = Utils.findRequiredView(source, R.id.keycard_rl, "field 'keycard_rl'");
    target.keycode_rl = Utils.findRequiredView(source, R.id.keycode_rl, "field 'keycode_rl'");
    target.gateway_rl = Utils.findRequiredView(source, R.id.gateway_rl, "field 'gateway_rl'");
    target.lockcontrol_ll = Utils.findRequiredView(source, R.id.lockcontrol_ll, "field 'lockcontrol_ll'");
  }

  @Override
  public void unbind() {
    DoorLockDeviceDetailAct target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.horizontalBattery = null;
    target.batterynum_tv = null;
    target.online_iv = null;
    target.tv_back_right = null;
    target.detail_iv = null;
    target.status_tv = null;
    target.record_rl = null;
    target.control_rl = null;
    target.keyfingerprint_rl = null;
    target.keycard_rl = null;
    target.keycode_rl = null;
    target.gateway_rl = null;
    target.lockcontrol_ll = null;
  }
}
