/*
 * Connects the activity's @BindView fields to views in its layout and clears them again. Each
 * field is looked up by id in the source view and cast to its declared type, and a missing view
 * makes the lookup throw. unbind nulls every field and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorsensor.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.BatteryIconView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorSensorDeviceDetailAct_ViewBinding implements Unbinder {
  private DoorSensorDeviceDetailAct target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set or the required
   * lookups fail.
   */
  public DoorSensorDeviceDetailAct_ViewBinding(DoorSensorDeviceDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorSensorDeviceDetailAct_ViewBinding(DoorSensorDeviceDetailAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.horizontalBattery = Utils.findRequiredViewAsType(source, R.id.horizontalBattery, "field 'horizontalBattery'", BatteryIconView.class);
    target.batterynum_tv = Utils.findRequiredViewAsType(source, R.id.batterynum_tv, "field 'batterynum_tv'", TextView.class);
    target.online_tv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'online_tv'", TextView.class);
    target.templeate_tv = Utils.findRequiredViewAsType(source, R.id.templeate_tv, "field 'templeate_tv'", TextView.class);
    target.online_iv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'online_iv'", ImageView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    // record_rl is only used for clicks, so it is bound as a plain View without a cast.
    target.record_rl = Utils.findRequiredView(source, R.id.record_rl, "field 'record_rl'");
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a repeated unbind finds it null and throws.
    DoorSensorDeviceDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.horizontalBattery = null;
    target.batterynum_tv = null;
    target.online_tv = null;
    target.templeate_tv = null;
    target.online_iv = null;
    target.tv_back_right = null;
    target.detail_iv = null;
    target.record_rl = null;
  }
}
