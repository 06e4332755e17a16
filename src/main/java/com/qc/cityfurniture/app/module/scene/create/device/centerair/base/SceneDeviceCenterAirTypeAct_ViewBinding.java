/*
 * Binds the activity's view fields to views in its layout and clears them again. The one-argument
 * constructor uses the activity window's decor view as the root. The two-argument constructor
 * assigns each field from that root by id, and the required-view lookups ensure each id is
 * present. unbind nulls every field and may run only once.
 */
package com.qc.cityfurniture.app.module.scene.create.device.centerair.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceCenterAirTypeAct_ViewBinding implements Unbinder {
  private SceneDeviceCenterAirTypeAct target;

  public SceneDeviceCenterAirTypeAct_ViewBinding(SceneDeviceCenterAirTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneDeviceCenterAirTypeAct_ViewBinding(SceneDeviceCenterAirTypeAct target, View source) {
    this.target = target;

    // Text-bearing views are cast to TextView; the row views stay plain View.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
    target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
    target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
    target.action3_rl = Utils.findRequiredView(source, R.id.action3_rl, "field 'action3_rl'");
    target.desc3_tv = Utils.findRequiredViewAsType(source, R.id.desc3_tv, "field 'desc3_tv'", TextView.class);
    target.action4_rl = Utils.findRequiredView(source, R.id.action4_rl, "field 'action4_rl'");
    target.desc4_tv = Utils.findRequiredViewAsType(source, R.id.desc4_tv, "field 'desc4_tv'", TextView.class);
    target.action5_rl = Utils.findRequiredView(source, R.id.action5_rl, "field 'action5_rl'");
    target.desc5_tv = Utils.findRequiredViewAsType(source, R.id.desc5_tv, "field 'desc5_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceCenterAirTypeAct target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rl_back = null;
    target.tv_back_right = null;
    target.stitle_tv = null;
    target.action1_rl = null;
    target.action2_rl = null;
    target.action3_rl = null;
    target.desc3_tv = null;
    target.action4_rl = null;
    target.desc4_tv = null;
    target.action5_rl = null;
    target.desc5_tv = null;
  }
}
