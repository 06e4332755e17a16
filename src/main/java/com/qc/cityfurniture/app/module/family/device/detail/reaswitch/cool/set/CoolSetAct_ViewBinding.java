/*
 * Looks up the four views of CoolSetAct by id, assigns them to its fields, and clears those fields
 * again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.cool.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class CoolSetAct_ViewBinding implements Unbinder {
  private CoolSetAct target;

  /**
   * Uses the activity window's decor view as the root to search when no source view is given.
   */
  public CoolSetAct_ViewBinding(CoolSetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoolSetAct_ViewBinding(CoolSetAct target, View source) {
    this.target = target;

    target.left_rl = Utils.findRequiredView(source, R.id.left_rl, "field 'left_rl'");
    target.right_rl = Utils.findRequiredView(source, R.id.right_rl, "field 'right_rl'");
    target.left_coltime_tv = Utils.findRequiredViewAsType(source, R.id.left_coltime_tv, "field 'left_coltime_tv'", TextView.class);
    target.right_coltime_tv = Utils.findRequiredViewAsType(source, R.id.right_coltime_tv, "field 'right_coltime_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CoolSetAct target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_rl = null;
    target.right_rl = null;
    target.left_coltime_tv = null;
    target.right_coltime_tv = null;
  }
}
