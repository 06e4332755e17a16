/*
 * Butter Knife binding for the fingerprint enrolment screen. It finds the two TextViews and the
 * ImageView by id, casting each one, and unbind sets them back to null. A missing id or a wrong
 * view type throws while binding.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.enter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockAddKeyFingerprintEnterAct_ViewBinding implements Unbinder {
  private DoorLockAddKeyFingerprintEnterAct target;

  public DoorLockAddKeyFingerprintEnterAct_ViewBinding(DoorLockAddKeyFingerprintEnterAct target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockAddKeyFingerprintEnterAct_ViewBinding(DoorLockAddKeyFingerprintEnterAct target,
      View source) {
    this.target = target;

    target.toptip_iv = Utils.findRequiredViewAsType(source, R.id.toptip_iv, "field 'toptip_iv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.fingerprint_record_iv = Utils.findRequiredViewAsType(source, R.id.fingerprint_record_iv, "field 'fingerprint_record_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoorLockAddKeyFingerprintEnterAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.toptip_iv = null;
    target.count_tv = null;
    target.fingerprint_record_iv = null;
  }
}
