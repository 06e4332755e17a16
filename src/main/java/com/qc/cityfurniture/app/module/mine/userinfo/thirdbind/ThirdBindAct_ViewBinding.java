/*
 * Sets the four ThirdBindAct view fields from a layout by id and clears them again on unbind,
 * throwing if an id is missing.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.thirdbind;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class ThirdBindAct_ViewBinding implements Unbinder {
  private ThirdBindAct target;

  public ThirdBindAct_ViewBinding(ThirdBindAct target) {
    // With no root given, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdBindAct_ViewBinding(ThirdBindAct target, View source) {
    this.target = target;

    target.wechat_rl = Utils.findRequiredView(source, R.id.wechat_rl, "field 'wechat_rl'");
    target.qq_rl = Utils.findRequiredView(source, R.id.qq_rl, "field 'qq_rl'");
    target.wechat_ll = Utils.findRequiredView(source, R.id.wechat_ll, "field 'wechat_ll'");
    target.qq_ll = Utils.findRequiredView(source, R.id.qq_ll, "field 'qq_ll'");
  }

  @Override
  public void unbind() {
    ThirdBindAct target = this.target;
    // A second unbind throws here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechat_rl = null;
    target.qq_rl = null;
    target.wechat_ll = null;
    target.qq_ll = null;
  }
}
