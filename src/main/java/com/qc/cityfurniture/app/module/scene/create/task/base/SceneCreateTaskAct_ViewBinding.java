/*
 * Binds the task screen's two clickable rows by id, using the window decor view as the default
 * root, and nulls them on unbind. A missing id makes construction fail.
 */
package com.qc.cityfurniture.app.module.scene.create.task.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneCreateTaskAct_ViewBinding implements Unbinder {
  private SceneCreateTaskAct target;

  public SceneCreateTaskAct_ViewBinding(SceneCreateTaskAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateTaskAct_ViewBinding(SceneCreateTaskAct target, View source) {
    this.target = target;

    target.device_rl = Utils.findRequiredView(source, R.id.device_rl, "field 'device_rl'");
    target.selectsence_rl = Utils.findRequiredView(source, R.id.selectsence_rl, "field 'selectsence_rl'");
  }

  @Override
  public void unbind() {
    SceneCreateTaskAct target = this.target;
    // The target field doubles as the bound flag; nulling it before the view fields makes any
    // repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.device_rl = null;
    target.selectsence_rl = null;
  }
}
