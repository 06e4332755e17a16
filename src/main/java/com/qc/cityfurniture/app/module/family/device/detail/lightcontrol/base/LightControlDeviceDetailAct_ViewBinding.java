/*
 * Butter Knife binder that looks up each @BindView field of the detail activity by id in a view
 * tree and assigns it, and unbind clears all of them. The constructor must run after the layout is
 * set, and unbind may run only once.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.FLightProgressBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LightControlDeviceDetailAct_ViewBinding implements Unbinder {
  private LightControlDeviceDetailAct target;

  public LightControlDeviceDetailAct_ViewBinding(LightControlDeviceDetailAct target) {
    // Uses the window's decor view as the root, so the activity's content must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LightControlDeviceDetailAct_ViewBinding(LightControlDeviceDetailAct target, View source) {
    this.target = target;

    // The required lookups throw when an id is missing or has the wrong view type; the quoted
    // field name is only used in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    target.online_iv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'online_iv'", ImageView.class);
    target.switch_iv = Utils.findRequiredViewAsType(source, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", FLightProgressBarView.class);
    target.opennum_tv = Utils.findRequiredViewAsType(source, R.id.opennum_tv, "field 'opennum_tv'", TextView.class);
    target.sewen_tv = Utils.findRequiredViewAsType(source, R.id.sewen_tv, "field 'sewen_tv'", TextView.class);
    // These three fields are declared as plain View, so no type cast is checked.
    target.lightmin_tv = Utils.findRequiredView(source, R.id.lightmin_tv, "field 'lightmin_tv'");
    target.lightadd_tv = Utils.findRequiredView(source, R.id.lightadd_tv, "field 'lightadd_tv'");
    target.lux_rl = Utils.findRequiredView(source, R.id.lux_rl, "field 'lux_rl'");
  }

  @Override
  public void unbind() {
    LightControlDeviceDetailAct target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tv_back_right = null;
    target.detail_iv = null;
    target.online_iv = null;
    target.switch_iv = null;
    target.bar = null;
    target.opennum_tv = null;
    target.sewen_tv = null;
    target.lightmin_tv = null;
    target.lightadd_tv = null;
    target.lux_rl = null;
  }
}
