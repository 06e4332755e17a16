/*
 * ButterKnife binding that fills the activity's five @BindView fields from a root view and sets
 * them back to null on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.detail.edit.effecttime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class KeyCardEffectTimeEditAct_ViewBinding implements Unbinder {
  private KeyCardEffectTimeEditAct target;

  public KeyCardEffectTimeEditAct_ViewBinding(KeyCardEffectTimeEditAct target) {
    // The one-argument form searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public KeyCardEffectTimeEditAct_ViewBinding(KeyCardEffectTimeEditAct target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails at bind time instead of
    // leaving a null field.
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.stime_rl = Utils.findRequiredView(source, R.id.stime_rl, "field 'stime_rl'");
    target.etime_rl = Utils.findRequiredView(source, R.id.etime_rl, "field 'etime_rl'");
    target.stime_tv = Utils.findRequiredViewAsType(source, R.id.stime_tv, "field 'stime_tv'", TextView.class);
    target.etime_tv = Utils.findRequiredViewAsType(source, R.id.etime_tv, "field 'etime_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    KeyCardEffectTimeEditAct target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_right = null;
    target.stime_rl = null;
    target.etime_rl = null;
    target.stime_tv = null;
    target.etime_tv = null;
  }
}
