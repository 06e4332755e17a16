/*
 * Butter Knife binder for AddDevicePinCodeAct: it looks up guide_iv, input_tv and scan_tv by id
 * under a root view and assigns them to the activity's fields. findRequiredView throws when an id
 * is absent from the layout.
 */
package com.qc.cityfurniture.app.module.family.device.add.pincode.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddDevicePinCodeAct_ViewBinding implements Unbinder {
  private AddDevicePinCodeAct target;

  public AddDevicePinCodeAct_ViewBinding(AddDevicePinCodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDevicePinCodeAct_ViewBinding(AddDevicePinCodeAct target, View source) {
    this.target = target;

    target.guide_iv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guide_iv'", ImageView.class);
    target.input_tv = Utils.findRequiredView(source, R.id.input_tv, "field 'input_tv'");
    target.scan_tv = Utils.findRequiredView(source, R.id.scan_tv, "field 'scan_tv'");
  }

  @Override
  public void unbind() {
    AddDevicePinCodeAct target = this.target;
    // unbind may run only once; it drops the target and all three view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guide_iv = null;
    target.input_tv = null;
    target.scan_tv = null;
  }
}
