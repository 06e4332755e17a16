/*
 * Binds SceneCreateSeatExitAct's five view fields by id from a root view and clears them on
 * unbind. The one-argument constructor uses the activity's window decor view as the root, so it
 * must run after the layout is set. Each lookup fails if the id is absent or, for the two
 * TextViews, has the wrong type. unbind nulls the fields and throws on a second call.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.exit.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneCreateSeatExitAct_ViewBinding implements Unbinder {
  private SceneCreateSeatExitAct target;

  public SceneCreateSeatExitAct_ViewBinding(SceneCreateSeatExitAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateSeatExitAct_ViewBinding(SceneCreateSeatExitAct target, View source) {
    this.target = target;

    target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
    target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
    target.select_rl = Utils.findRequiredView(source, R.id.select_rl, "field 'select_rl'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneCreateSeatExitAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.action1_rl = null;
    target.action2_rl = null;
    target.select_rl = null;
    target.tv_back_right = null;
    target.address_tv = null;
  }
}
