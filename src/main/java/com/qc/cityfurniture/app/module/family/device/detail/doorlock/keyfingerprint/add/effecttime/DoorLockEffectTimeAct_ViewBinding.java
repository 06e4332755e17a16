/*
 * Butter Knife view binding for DoorLockEffectTimeAct. The constructor looks up each required view
 * by id under the given root and stores it in the activity's field, and unbind clears those fields
 * again. Five views are kept as plain View and six are cast to TextView. A layout missing any id,
 * or holding a non-TextView under one of the text ids, throws while binding rather than later.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.effecttime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockEffectTimeAct_ViewBinding implements Unbinder {
  private DoorLockEffectTimeAct target;

  public DoorLockEffectTimeAct_ViewBinding(DoorLockEffectTimeAct target) {
    // Binds against the activity window's decor view, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockEffectTimeAct_ViewBinding(DoorLockEffectTimeAct target, View source) {
    this.target = target;

    target.stime_rl = Utils.findRequiredView(source, R.id.stime_rl, "field 'stime_rl'");
    target.etime_rl = Utils.findRequiredView(source, R.id.etime_rl, "field 'etime_rl'");
    target.effectdate_rl = Utils.findRequiredView(source, R.id.effectdate_rl, "field 'effectdate_rl'");
    target.start_time_rl = Utils.findRequiredView(source, R.id.start_time_rl, "field 'start_time_rl'");
    target.end_time_rl = Utils.findRequiredView(source, R.id.end_time_rl, "field 'end_time_rl'");
    // From here each lookup also checks the view's type and throws if the found view is not a
    // TextView.
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.sdatetime_tv = Utils.findRequiredViewAsType(source, R.id.sdatetime_tv, "field 'sdatetime_tv'", TextView.class);
    target.edatetime_tv = Utils.findRequiredViewAsType(source, R.id.edatetime_tv, "field 'edatetime_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.effectdate_tv = Utils.findRequiredViewAsType(source, R.id.effectdate_tv, "field 'effectdate_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DoorLockEffectTimeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail the check above instead of
    // running again.
    this.target = null;

    // After unbind the activity must not use these fields, since each one is set back to null.
    target.stime_rl = null;
    target.etime_rl = null;
    target.effectdate_rl = null;
    target.start_time_rl = null;
    target.end_time_rl = null;
    target.tv_back_right = null;
    target.sdatetime_tv = null;
    target.edatetime_tv = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.effectdate_tv = null;
  }
}
