/*
 * ButterKnife-style binding that fills the activity's header and seven action-row view fields by
 * resource id, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view, while the two-argument one searches any root passed in. unbind works once
 * per binding object and leaves every bound field null.
 */
package com.qc.cityfurniture.app.module.scene.create.device.reaswitch.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceReaSwitchTypeAct_ViewBinding implements Unbinder {
  private SceneDeviceReaSwitchTypeAct target;

  /**
   * Delegates with the decor view as the root, so the activity's content view must already be set
   * or the required lookups below fail.
   */
  public SceneDeviceReaSwitchTypeAct_ViewBinding(SceneDeviceReaSwitchTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source, so the layout must contain all
   * seventeen ids before construction.
   */
  public SceneDeviceReaSwitchTypeAct_ViewBinding(SceneDeviceReaSwitchTypeAct target, View source) {
    this.target = target;

    // The AsType lookups also check the found view's class and fail when it is not a TextView.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
    // Action rows are bound as plain View, so any view class in the layout satisfies these ids.
    target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
    target.desc1_tv = Utils.findRequiredViewAsType(source, R.id.desc1_tv, "field 'desc1_tv'", TextView.class);
    target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
    target.desc2_tv = Utils.findRequiredViewAsType(source, R.id.desc2_tv, "field 'desc2_tv'", TextView.class);
    target.action3_rl = Utils.findRequiredView(source, R.id.action3_rl, "field 'action3_rl'");
    target.desc3_tv = Utils.findRequiredViewAsType(source, R.id.desc3_tv, "field 'desc3_tv'", TextView.class);
    target.action4_rl = Utils.findRequiredView(source, R.id.action4_rl, "field 'action4_rl'");
    target.desc4_tv = Utils.findRequiredViewAsType(source, R.id.desc4_tv, "field 'desc4_tv'", TextView.class);
    target.action5_rl = Utils.findRequiredView(source, R.id.action5_rl, "field 'action5_rl'");
    target.desc5_tv = Utils.findRequiredViewAsType(source, R.id.desc5_tv, "field 'desc5_tv'", TextView.class);
    target.action6_rl = Utils.findRequiredView(source, R.id.action6_rl, "field 'action6_rl'");
    target.desc6_tv = Utils.findRequiredViewAsType(source, R.id.desc6_tv, "field 'desc6_tv'", TextView.class);
    target.action7_rl = Utils.findRequiredView(source, R.id.action7_rl, "field 'action7_rl'");
    target.desc7_tv = Utils.findRequiredViewAsType(source, R.id.desc7_tv, "field 'desc7_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceReaSwitchTypeAct target = this.target;
    // A second unbind call, or a call after target was cleared, fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before its fields are cleared, so the check above catches any later repeat
    // call.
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
    target.action4_rl = null;
    target.desc4_tv = null;
    target.action5_rl = null;
    target.desc5_tv = null;
    target.action6_rl = null;
    target.desc6_tv = null;
    target.action7_rl = null;
    target.desc7_tv = null;
  }
}
