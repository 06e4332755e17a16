/*
 * Binds the three type rows and three checkmark images of DoorLockAddKeySelectTypeAct by id, and
 * clears them again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.selecttype;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockAddKeySelectTypeAct_ViewBinding implements Unbinder {
  private DoorLockAddKeySelectTypeAct target;

  public DoorLockAddKeySelectTypeAct_ViewBinding(DoorLockAddKeySelectTypeAct target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockAddKeySelectTypeAct_ViewBinding(DoorLockAddKeySelectTypeAct target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id in the layout fails at bind time rather than later.
    target.type1_rl = Utils.findRequiredView(source, R.id.type1_rl, "field 'type1_rl'");
    target.type2_rl = Utils.findRequiredView(source, R.id.type2_rl, "field 'type2_rl'");
    target.type3_rl = Utils.findRequiredView(source, R.id.type3_rl, "field 'type3_rl'");
    target.cb1_iv = Utils.findRequiredViewAsType(source, R.id.cb1_iv, "field 'cb1_iv'", ImageView.class);
    target.cb2_iv = Utils.findRequiredViewAsType(source, R.id.cb2_iv, "field 'cb2_iv'", ImageView.class);
    target.cb3_iv = Utils.findRequiredViewAsType(source, R.id.cb3_iv, "field 'cb3_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoorLockAddKeySelectTypeAct target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type1_rl = null;
    target.type2_rl = null;
    target.type3_rl = null;
    target.cb1_iv = null;
    target.cb2_iv = null;
    target.cb3_iv = null;
  }
}
