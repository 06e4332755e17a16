/*
 * Looks up the nine views of SceneCreateAssignTimeAct by id and assigns them to its fields; unbind
 * clears them again.
 */
package com.qc.cityfurniture.app.module.scene.create.time;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;

public class SceneCreateAssignTimeAct_ViewBinding implements Unbinder {
  private SceneCreateAssignTimeAct target;

  @UiThread
  public SceneCreateAssignTimeAct_ViewBinding(SceneCreateAssignTimeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneCreateAssignTimeAct_ViewBinding(SceneCreateAssignTimeAct target, View source) {
    this.target = target;

    // Rows kept as plain View use findRequiredView with no cast, while text and wheel fields use
    // the typed lookup.
    target.assigntime_rl = Utils.findRequiredView(source, R.id.assigntime_rl, "field 'assigntime_rl'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.sunrise_rl = Utils.findRequiredView(source, R.id.sunrise_rl, "field 'sunrise_rl'");
    target.sunset_rl = Utils.findRequiredView(source, R.id.sunset_rl, "field 'sunset_rl'");
    target.countdown_rl = Utils.findRequiredView(source, R.id.countdown_rl, "field 'countdown_rl'");
    target.repeat_rl = Utils.findRequiredView(source, R.id.repeat_rl, "field 'repeat_rl'");
    target.repeat_desc_tv = Utils.findRequiredViewAsType(source, R.id.repeat_desc_tv, "field 'repeat_desc_tv'", TextView.class);
    target.timewheel = Utils.findRequiredViewAsType(source, R.id.timewheel, "field 'timewheel'", TimeWheelLayout.class);
    target.countdown_wheel = Utils.findRequiredViewAsType(source, R.id.countdown_wheel, "field 'countdown_wheel'", TimeWheelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneCreateAssignTimeAct target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assigntime_rl = null;
    target.tv_back_right = null;
    target.sunrise_rl = null;
    target.sunset_rl = null;
    target.countdown_rl = null;
    target.repeat_rl = null;
    target.repeat_desc_tv = null;
    target.timewheel = null;
    target.countdown_wheel = null;
  }
}
