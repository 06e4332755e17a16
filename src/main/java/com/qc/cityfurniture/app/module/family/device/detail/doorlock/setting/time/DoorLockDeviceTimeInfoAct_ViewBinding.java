/*
 * Finds the time text and the reset button of DoorLockDeviceTimeInfoAct by id and nulls them in
 * unbind. By default the decor view is the search root, a missing id throws, and a second unbind
 * throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.time;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockDeviceTimeInfoAct_ViewBinding implements Unbinder {
  private DoorLockDeviceTimeInfoAct target;

  public DoorLockDeviceTimeInfoAct_ViewBinding(DoorLockDeviceTimeInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockDeviceTimeInfoAct_ViewBinding(DoorLockDeviceTimeInfoAct target, View source) {
    this.target = target;

    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DoorLockDeviceTimeInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_tv = null;
    target.reset_tv = null;
  }
}
