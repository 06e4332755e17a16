/*
 * Binds the activity's eight annotated view fields to views looked up in a layout root, and clears
 * them again on unbind. The single-argument constructor uses the window's decor view as that root.
 * Each lookup is required, so a missing id or wrong view type fails at bind time rather than
 * later.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockKeyCardDetailAct_ViewBinding implements Unbinder {
  private DoorLockKeyCardDetailAct target;

  public DoorLockKeyCardDetailAct_ViewBinding(DoorLockKeyCardDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockKeyCardDetailAct_ViewBinding(DoorLockKeyCardDetailAct target, View source) {
    this.target = target;

    target.codeno_tv = Utils.findRequiredViewAsType(source, R.id.codeno_tv, "field 'codeno_tv'", TextView.class);
    target.keyname_tv = Utils.findRequiredViewAsType(source, R.id.keyname_tv, "field 'keyname_tv'", TextView.class);
    target.effecttime_tv = Utils.findRequiredViewAsType(source, R.id.effecttime_tv, "field 'effecttime_tv'", TextView.class);
    target.senduser_tv = Utils.findRequiredViewAsType(source, R.id.senduser_tv, "field 'senduser_tv'", TextView.class);
    target.sendtime_tv = Utils.findRequiredViewAsType(source, R.id.sendtime_tv, "field 'sendtime_tv'", TextView.class);
    target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    target.effect_time_rl = Utils.findRequiredView(source, R.id.effect_time_rl, "field 'effect_time_rl'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
  }

  @Override
  public void unbind() {
    DoorLockKeyCardDetailAct target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeno_tv = null;
    target.keyname_tv = null;
    target.effecttime_tv = null;
    target.senduser_tv = null;
    target.sendtime_tv = null;
    target.delete_tv = null;
    target.effect_time_rl = null;
    target.name_rl = null;
  }
}
