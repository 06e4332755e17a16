/*
 * Binds the detail activity's eight view fields to their layout ids and clears them again on
 * unbind, following ButterKnife's binding pattern.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockKeyFingerprintDetailAct_ViewBinding implements Unbinder {
  private DoorLockKeyFingerprintDetailAct target;

  /**
   * Binding against the activity's decor view lets it find every view in the window's content.
   */
  public DoorLockKeyFingerprintDetailAct_ViewBinding(DoorLockKeyFingerprintDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockKeyFingerprintDetailAct_ViewBinding(DoorLockKeyFingerprintDetailAct target, View source) {
    this.target = target;

    // A required view that is missing from the layout throws, and the quoted field name appears in
    // the error. A renamed id therefore fails at binding time rather than on first use.
    target.fingerprint_no_tv = Utils.findRequiredViewAsType(source, R.id.fingerprint_no_tv, "field 'fingerprint_no_tv'", TextView.class);
    target.fingerprint_name_tv = Utils.findRequiredViewAsType(source, R.id.fingerprint_name_tv, "field 'fingerprint_name_tv'", TextView.class);
    target.effecttime_tv = Utils.findRequiredViewAsType(source, R.id.effecttime_tv, "field 'effecttime_tv'", TextView.class);
    target.senduser_tv = Utils.findRequiredViewAsType(source, R.id.senduser_tv, "field 'senduser_tv'", TextView.class);
    target.sendtime_tv = Utils.findRequiredViewAsType(source, R.id.sendtime_tv, "field 'sendtime_tv'", TextView.class);
    target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    target.effecttime_rl = Utils.findRequiredView(source, R.id.effecttime_rl, "field 'effecttime_rl'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
  }

  @Override
  public void unbind() {
    DoorLockKeyFingerprintDetailAct target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references, so the views are not held after the layout goes
    // away.
    target.fingerprint_no_tv = null;
    target.fingerprint_name_tv = null;
    target.effecttime_tv = null;
    target.senduser_tv = null;
    target.sendtime_tv = null;
    target.delete_tv = null;
    target.effecttime_rl = null;
    target.name_rl = null;
  }
}
