/*
 * Connects the activity's view fields to the views in its layout and later clears them. The
 * single-argument constructor uses the window's decor view as the root. Every lookup is a required
 * one, so a missing id fails at bind time instead of leaving a null field.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.edit.effecttime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class KeyCodeEffectTimeEditAct_ViewBinding implements Unbinder {
  private KeyCodeEffectTimeEditAct target;

  public KeyCodeEffectTimeEditAct_ViewBinding(KeyCodeEffectTimeEditAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public KeyCodeEffectTimeEditAct_ViewBinding(KeyCodeEffectTimeEditAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.stime_rl = Utils.findRequiredView(source, R.id.stime_rl, "field 'stime_rl'");
    target.etime_rl = Utils.findRequiredView(source, R.id.etime_rl, "field 'etime_rl'");
    target.stime_tv = Utils.findRequiredViewAsType(source, R.id.stime_tv, "field 'stime_tv'", TextView.class);
    target.etime_tv = Utils.findRequiredViewAsType(source, R.id.etime_tv, "field 'etime_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    KeyCodeEffectTimeEditAct target = this.target;
    // Clearing twice is reported as an error; target is nulled before the fields so this binding
    // cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_right = null;
    target.stime_rl = null;
    target.etime_rl = null;
    target.stime_tv = null;
    target.etime_tv = null;
  }
}
