/*
 * Butter Knife binding that fills the activity's @BindView fields from a view tree and clears them
 * on unbind. The one-argument constructor searches the window's decor view. Every lookup is
 * required, so a layout lacking any of the eight ids fails when binding rather than later. unbind
 * nulls all eight fields and refuses a second call.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TGatewayDevcieDetailAct_ViewBinding implements Unbinder {
  private TGatewayDevcieDetailAct target;

  public TGatewayDevcieDetailAct_ViewBinding(TGatewayDevcieDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TGatewayDevcieDetailAct_ViewBinding(TGatewayDevcieDetailAct target, View source) {
    this.target = target;

    // The typed lookups also check the view's class; the fields typed as plain View use the
    // untyped lookup.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.online_iv = Utils.findRequiredView(source, R.id.online_iv, "field 'online_iv'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    target.addsub_rl = Utils.findRequiredView(source, R.id.addsub_rl, "field 'addsub_rl'");
    target.subdetial_rl = Utils.findRequiredView(source, R.id.subdetial_rl, "field 'subdetial_rl'");
    target.record_rl = Utils.findRequiredView(source, R.id.record_rl, "field 'record_rl'");
    target.subnum_tv = Utils.findRequiredViewAsType(source, R.id.subnum_tv, "field 'subnum_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TGatewayDevcieDetailAct target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.online_iv = null;
    target.tv_back_right = null;
    target.detail_iv = null;
    target.addsub_rl = null;
    target.subdetial_rl = null;
    target.record_rl = null;
    target.subnum_tv = null;
  }
}
