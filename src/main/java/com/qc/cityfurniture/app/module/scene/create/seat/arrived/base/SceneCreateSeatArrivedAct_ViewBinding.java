/*
 * Looks up the screen's five views by id, stores them in the activity's fields, and nulls them
 * again on unbind.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.arrived.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneCreateSeatArrivedAct_ViewBinding implements Unbinder {
  private SceneCreateSeatArrivedAct target;

  public SceneCreateSeatArrivedAct_ViewBinding(SceneCreateSeatArrivedAct target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateSeatArrivedAct_ViewBinding(SceneCreateSeatArrivedAct target, View source) {
    this.target = target;

    // Each required lookup fails with the given field name in its message when the id is absent
    // from the layout.
    target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
    target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
    target.select_rl = Utils.findRequiredView(source, R.id.select_rl, "field 'select_rl'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneCreateSeatArrivedAct target = this.target;
    // unbind may run only once, because the first call drops the target reference and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action1_rl = null;
    target.action2_rl = null;
    target.select_rl = null;
    target.tv_back_right = null;
    target.address_tv = null;
  }
}
