/*
 * Binds the activity's checkbox image, time label and wheel from its layout and clears those
 * fields again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.autolock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

public class DoorLockAutoLockSetAct_ViewBinding implements Unbinder {
  private DoorLockAutoLockSetAct target;

  public DoorLockAutoLockSetAct_ViewBinding(DoorLockAutoLockSetAct target) {
    // Without an explicit root view, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockAutoLockSetAct_ViewBinding(DoorLockAutoLockSetAct target, View source) {
    this.target = target;

    target.cb_iv = Utils.findRequiredViewAsType(source, R.id.cb_iv, "field 'cb_iv'", ImageView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
  }

  @Override
  public void unbind() {
    DoorLockAutoLockSetAct target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_iv = null;
    target.time_tv = null;
    target.wheelview = null;
  }
}
