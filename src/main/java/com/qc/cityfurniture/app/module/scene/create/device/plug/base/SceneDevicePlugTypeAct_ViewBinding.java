/*
 * Binds the activity's header and action-row fields to views found by id under a root view, which
 * is the window's decor view by default. findRequiredView and findRequiredViewAsType throw if an
 * id is missing or has the wrong type, so the layout must contain all five ids. unbind clears the
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.scene.create.device.plug.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDevicePlugTypeAct_ViewBinding implements Unbinder {
  private SceneDevicePlugTypeAct target;

  public SceneDevicePlugTypeAct_ViewBinding(SceneDevicePlugTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneDevicePlugTypeAct_ViewBinding(SceneDevicePlugTypeAct target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
    target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
    target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
  }

  @Override
  public void unbind() {
    SceneDevicePlugTypeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_back_right = null;
    target.stitle_tv = null;
    target.action1_rl = null;
    target.action2_rl = null;
  }
}
