/*
 * Finds the six views of DoorLockDeviceInfoAct by resource id and assigns them to its fields, then
 * nulls those fields again in unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockDeviceInfoAct_ViewBinding implements Unbinder {
  private DoorLockDeviceInfoAct target;

  public DoorLockDeviceInfoAct_ViewBinding(DoorLockDeviceInfoAct target) {
    // When no root view is given, the activity's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockDeviceInfoAct_ViewBinding(DoorLockDeviceInfoAct target, View source) {
    this.target = target;

    // ButterKnife's findRequired* helpers throw if the id is missing from the layout; the quoted
    // field name appears in that error.
    target.mac_tv = Utils.findRequiredViewAsType(source, R.id.mac_tv, "field 'mac_tv'", TextView.class);
    target.locktype_tv = Utils.findRequiredViewAsType(source, R.id.locktype_tv, "field 'locktype_tv'", TextView.class);
    target.battery_tv = Utils.findRequiredViewAsType(source, R.id.battery_tv, "field 'battery_tv'", TextView.class);
    target.manager_rl = Utils.findRequiredView(source, R.id.manager_rl, "field 'manager_rl'");
    target.battery_rl = Utils.findRequiredView(source, R.id.battery_rl, "field 'battery_rl'");
    target.intro_rl = Utils.findRequiredView(source, R.id.intro_rl, "field 'intro_rl'");
  }

  @Override
  public void unbind() {
    DoorLockDeviceInfoAct target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mac_tv = null;
    target.locktype_tv = null;
    target.battery_tv = null;
    target.manager_rl = null;
    target.battery_rl = null;
    target.intro_rl = null;
  }
}
