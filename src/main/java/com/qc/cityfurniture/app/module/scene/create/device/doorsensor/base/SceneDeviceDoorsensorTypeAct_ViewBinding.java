/*
 * Looks up each bound view by id in a root view and assigns it to the activity's fields, then
 * nulls those fields again on unbind.
 */
package com.qc.cityfurniture.app.module.scene.create.device.doorsensor.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceDoorsensorTypeAct_ViewBinding implements Unbinder {
  private SceneDeviceDoorsensorTypeAct target;

  public SceneDeviceDoorsensorTypeAct_ViewBinding(SceneDeviceDoorsensorTypeAct target) {
    // The one-argument form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public SceneDeviceDoorsensorTypeAct_ViewBinding(SceneDeviceDoorsensorTypeAct target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // string names the field in that message.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
    target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
    target.desc1_tv = Utils.findRequiredViewAsType(source, R.id.desc1_tv, "field 'desc1_tv'", TextView.class);
    target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
    target.desc2_tv = Utils.findRequiredViewAsType(source, R.id.desc2_tv, "field 'desc2_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceDoorsensorTypeAct target = this.target;
    // A second unbind throws. target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_back_right = null;
    target.stitle_tv = null;
    target.action1_rl = null;
    target.desc1_tv = null;
    target.action2_rl = null;
    target.desc2_tv = null;
  }
}
