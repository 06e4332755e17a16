/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up every
 * id under the given root, fails through ButterKnife's required-view lookup if any id is missing,
 * and casts the three text widgets to their types. unbind nulls every field and drops the target.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.add.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockAddKeyCardAct_ViewBinding implements Unbinder {
  private DoorLockAddKeyCardAct target;

  public DoorLockAddKeyCardAct_ViewBinding(DoorLockAddKeyCardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockAddKeyCardAct_ViewBinding(DoorLockAddKeyCardAct target, View source) {
    this.target = target;

    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
    target.yj_ll = Utils.findRequiredView(source, R.id.yj_ll, "field 'yj_ll'");
    target.xiangshi_ll = Utils.findRequiredView(source, R.id.xiangshi_ll, "field 'xiangshi_ll'");
    target.xunhuan_ll = Utils.findRequiredView(source, R.id.xunhuan_ll, "field 'xunhuan_ll'");
    target.yj_tx_tv1 = Utils.findRequiredView(source, R.id.yj_tx_tv1, "field 'yj_tx_tv1'");
    target.settime_ll = Utils.findRequiredView(source, R.id.settime_ll, "field 'settime_ll'");
    target.effecttime_rl = Utils.findRequiredView(source, R.id.effecttime_rl, "field 'effecttime_rl'");
    target.stime_rl = Utils.findRequiredView(source, R.id.stime_rl, "field 'stime_rl'");
    target.etime_rl = Utils.findRequiredView(source, R.id.etime_rl, "field 'etime_rl'");
    // Only these three are used as widgets by the activity, to read the name and to write the two
    // times, so only they are cast. The rest stay plain View.
    target.keyname_et = Utils.findRequiredViewAsType(source, R.id.keyname_et, "field 'keyname_et'", EditText.class);
    target.stime_tv = Utils.findRequiredViewAsType(source, R.id.stime_tv, "field 'stime_tv'", TextView.class);
    target.etime_tv = Utils.findRequiredViewAsType(source, R.id.etime_tv, "field 'etime_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DoorLockAddKeyCardAct target = this.target;
    // Because target is set to null just below, a second unbind call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_rl = null;
    target.yj_ll = null;
    target.xiangshi_ll = null;
    target.xunhuan_ll = null;
    target.yj_tx_tv1 = null;
    target.settime_ll = null;
    target.effecttime_rl = null;
    target.stime_rl = null;
    target.etime_rl = null;
    target.keyname_et = null;
    target.stime_tv = null;
    target.etime_tv = null;
  }
}
