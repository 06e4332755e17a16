/*
 * Finds the arrived and exit rows by id and stores them in the activity's fields, then clears them
 * on unbind, which may be called only once.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneCreateAssignSeatAct_ViewBinding implements Unbinder {
  private SceneCreateAssignSeatAct target;

  public SceneCreateAssignSeatAct_ViewBinding(SceneCreateAssignSeatAct target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateAssignSeatAct_ViewBinding(SceneCreateAssignSeatAct target, View source) {
    this.target = target;

    target.arrived_rl = Utils.findRequiredView(source, R.id.arrived_rl, "field 'arrived_rl'");
    target.exit_rl = Utils.findRequiredView(source, R.id.exit_rl, "field 'exit_rl'");
  }

  @Override
  public void unbind() {
    SceneCreateAssignSeatAct target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrived_rl = null;
    target.exit_rl = null;
  }
}
