/*
 * ButterKnife binding that fills AddMemberAct's three option views from the layout and clears them
 * again on unbind.
 */
package com.qc.cityfurniture.app.module.family.member.add.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddMemberAct_ViewBinding implements Unbinder {
  private AddMemberAct target;

  public AddMemberAct_ViewBinding(AddMemberAct target) {
    // Without an explicit source view, the lookup runs in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberAct_ViewBinding(AddMemberAct target, View source) {
    this.target = target;

    // findRequiredView fails at bind time if an id is missing from the layout.
    target.scan_rl = Utils.findRequiredView(source, R.id.scan_rl, "field 'scan_rl'");
    target.phone_rl = Utils.findRequiredView(source, R.id.phone_rl, "field 'phone_rl'");
    target.wechat_rl = Utils.findRequiredView(source, R.id.wechat_rl, "field 'wechat_rl'");
  }

  @Override
  public void unbind() {
    AddMemberAct target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan_rl = null;
    target.phone_rl = null;
    target.wechat_rl = null;
  }
}
