/*
 * Binds the curtain detail screen's views to the activity's fields by resource id and clears them
 * on unbind. Typed lookups cast to the curtain picture, progress bar, refresh layout, image and
 * text views, so an id whose view has another type fails at bind time. The two rows are looked up
 * as plain View, so any view type fits them. A missing id also fails at bind time.
 */
package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.FProgressBarView;
import com.qc.cityfurniture.app.view.self.KaiheiCurtainView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OCCurtainDeviceDetailAct_ViewBinding implements Unbinder {
  private OCCurtainDeviceDetailAct target;

  public OCCurtainDeviceDetailAct_ViewBinding(OCCurtainDeviceDetailAct target) {
    // Takes the decor view as the root, so the lookups search the whole window once the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public OCCurtainDeviceDetailAct_ViewBinding(OCCurtainDeviceDetailAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", KaiheiCurtainView.class);
    target.online_iv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'online_iv'", ImageView.class);
    target.switch_iv = Utils.findRequiredViewAsType(source, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    target.fx_rl = Utils.findRequiredView(source, R.id.fx_rl, "field 'fx_rl'");
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", FProgressBarView.class);
    target.opennum_tv = Utils.findRequiredViewAsType(source, R.id.opennum_tv, "field 'opennum_tv'", TextView.class);
    target.driection_tv = Utils.findRequiredViewAsType(source, R.id.driection_tv, "field 'driection_tv'", TextView.class);
    target.fixed_tv = Utils.findRequiredViewAsType(source, R.id.fixed_tv, "field 'fixed_tv'", TextView.class);
    target.fix_rl = Utils.findRequiredView(source, R.id.fix_rl, "field 'fix_rl'");
  }

  @Override
  public void unbind() {
    OCCurtainDeviceDetailAct target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbind; any use after that
    // meets null.
    target.refreshLayout = null;
    target.tv_back_right = null;
    target.detail_iv = null;
    target.online_iv = null;
    target.switch_iv = null;
    target.fx_rl = null;
    target.bar = null;
    target.opennum_tv = null;
    target.driection_tv = null;
    target.fixed_tv = null;
    target.fix_rl = null;
  }
}
