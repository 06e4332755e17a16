/*
 * Binds SceneEffectTimeAct's view fields to their layout ids and clears them again. The
 * one-argument constructor searches the activity's decor view; unbind nulls every field and
 * refuses a second call.
 */
package com.qc.cityfurniture.app.module.scene.create.effecttime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;

public class SceneEffectTimeAct_ViewBinding implements Unbinder {
  private SceneEffectTimeAct target;

  public SceneEffectTimeAct_ViewBinding(SceneEffectTimeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent from the layout, the lookup fails with an error
   * quoting the given field name, so the layout must contain all eight ids.
   */
  public SceneEffectTimeAct_ViewBinding(SceneEffectTimeAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.allday_rl = Utils.findRequiredView(source, R.id.allday_rl, "field 'allday_rl'");
    target.parttime_ll = Utils.findRequiredView(source, R.id.parttime_ll, "field 'parttime_ll'");
    target.parttime_set_ll = Utils.findRequiredView(source, R.id.parttime_set_ll, "field 'parttime_set_ll'");
    target.repeat_rl = Utils.findRequiredView(source, R.id.repeat_rl, "field 'repeat_rl'");
    target.repeat_desc_tv = Utils.findRequiredViewAsType(source, R.id.repeat_desc_tv, "field 'repeat_desc_tv'", TextView.class);
    target.start_time_tl = Utils.findRequiredViewAsType(source, R.id.start_time_tl, "field 'start_time_tl'", TimeWheelLayout.class);
    target.end_time_tl = Utils.findRequiredViewAsType(source, R.id.end_time_tl, "field 'end_time_tl'", TimeWheelLayout.class);
  }

  @Override
  public void unbind() {
    SceneEffectTimeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the IllegalStateException above.
    this.target = null;

    target.tv_back_right = null;
    target.allday_rl = null;
    target.parttime_ll = null;
    target.parttime_set_ll = null;
    target.repeat_rl = null;
    target.repeat_desc_tv = null;
    target.start_time_tl = null;
    target.end_time_tl = null;
  }
}
