/*
 * Connects each view field of SceneDeviceKnobTypeAct to its view in the layout by resource id, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view; the two-argument one searches any given root. Each lookup is a required one, so a missing
 * id or wrong view type fails at bind time, not on first use.
 */
package com.qc.cityfurniture.app.module.scene.create.device.knob.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceKnobTypeAct_ViewBinding implements Unbinder {
  private SceneDeviceKnobTypeAct target;

  public SceneDeviceKnobTypeAct_ViewBinding(SceneDeviceKnobTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneDeviceKnobTypeAct_ViewBinding(SceneDeviceKnobTypeAct target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
    target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
    target.desc1_tv = Utils.findRequiredViewAsType(source, R.id.desc1_tv, "field 'desc1_tv'", TextView.class);
    target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
    target.desc2_tv = Utils.findRequiredViewAsType(source, R.id.desc2_tv, "field 'desc2_tv'", TextView.class);
    target.action3_rl = Utils.findRequiredView(source, R.id.action3_rl, "field 'action3_rl'");
    target.desc3_tv = Utils.findRequiredViewAsType(source, R.id.desc3_tv, "field 'desc3_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceKnobTypeAct target = this.target;
    // Calling unbind a second time throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.tv_back_right = null;
    target.stitle_tv = null;
    target.action1_rl = null;
    target.desc1_tv = null;
    target.action2_rl = null;
    target.desc2_tv = null;
    target.action3_rl = null;
    target.desc3_tv = null;
  }
}
