/*
 * Connects the views of a RedAirDeviceDetailAct layout to the activity's fields by resource id,
 * and later clears them. The constructor looks up each view under a root view and assigns it
 * straight into the target's fields, so those fields must be visible to this class. unbind
 * releases every reference once and refuses a second call.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redair.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedAirDeviceDetailAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private RedAirDeviceDetailAct target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the lookups below fail.
   */
  public RedAirDeviceDetailAct_ViewBinding(RedAirDeviceDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws, and the quoted field name appears in the
   * message. The AsType variants also check the view's class, so a layout change that renames or
   * retypes a view fails here rather than at first use.
   */
  public RedAirDeviceDetailAct_ViewBinding(RedAirDeviceDetailAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.online_iv = Utils.findRequiredView(source, R.id.online_iv, "field 'online_iv'");
    target.switch_iv = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv'");
    target.model_rl = Utils.findRequiredView(source, R.id.model_rl, "field 'model_rl'");
    target.timer_rl = Utils.findRequiredView(source, R.id.timer_rl, "field 'timer_rl'");
    target.fanlevel_rl = Utils.findRequiredView(source, R.id.fanlevel_rl, "field 'fanlevel_rl'");
    target.direction_rl = Utils.findRequiredView(source, R.id.direction_rl, "field 'direction_rl'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    target.gongl_tv = Utils.findRequiredViewAsType(source, R.id.gongl_tv, "field 'gongl_tv'", TextView.class);
    target.model_tv = Utils.findRequiredViewAsType(source, R.id.model_tv, "field 'model_tv'", TextView.class);
    target.model2_tv = Utils.findRequiredViewAsType(source, R.id.model2_tv, "field 'model2_tv'", TextView.class);
    target.fanlevel_tv = Utils.findRequiredViewAsType(source, R.id.fanlevel_tv, "field 'fanlevel_tv'", TextView.class);
    target.direction_tv = Utils.findRequiredViewAsType(source, R.id.direction_tv, "field 'direction_tv'", TextView.class);
    target.min_tv = Utils.findRequiredView(source, R.id.min_tv, "field 'min_tv'");
    target.add_tv = Utils.findRequiredView(source, R.id.add_tv, "field 'add_tv'");
    target.mode_iv = Utils.findRequiredViewAsType(source, R.id.mode_iv, "field 'mode_iv'", ImageView.class);
    target.fanlevel_iv = Utils.findRequiredViewAsType(source, R.id.fanlevel_iv, "field 'fanlevel_iv'", ImageView.class);
    target.direction_iv = Utils.findRequiredViewAsType(source, R.id.direction_iv, "field 'direction_iv'", ImageView.class);
  }

  /**
   * Clears the target reference before the fields, so the guard above trips on any later call.
   * Afterwards all of the activity's bound view fields are null and must not be used.
   */
  @Override
  public void unbind() {
    RedAirDeviceDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.online_iv = null;
    target.switch_iv = null;
    target.model_rl = null;
    target.timer_rl = null;
    target.fanlevel_rl = null;
    target.direction_rl = null;
    target.tv_back_right = null;
    target.detail_iv = null;
    target.gongl_tv = null;
    target.model_tv = null;
    target.model2_tv = null;
    target.fanlevel_tv = null;
    target.direction_tv = null;
    target.min_tv = null;
    target.add_tv = null;
    target.mode_iv = null;
    target.fanlevel_iv = null;
    target.direction_iv = null;
  }
}
