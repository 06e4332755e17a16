/*
 * Binds the detail activity's view fields to the views with matching ids in a layout, and clears
 * them again. The one-argument constructor uses the activity window's decor view as the source.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time. unbind
 * sets every field and the stored target to null, so a second call throws.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.detail.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockKeyCodeDetailAct_ViewBinding implements Unbinder {
  private DoorLockKeyCodeDetailAct target;

  public DoorLockKeyCodeDetailAct_ViewBinding(DoorLockKeyCodeDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockKeyCodeDetailAct_ViewBinding(DoorLockKeyCodeDetailAct target, View source) {
    this.target = target;

    target.codeno_tv = Utils.findRequiredViewAsType(source, R.id.codeno_tv, "field 'codeno_tv'", TextView.class);
    target.keyname_tv = Utils.findRequiredViewAsType(source, R.id.keyname_tv, "field 'keyname_tv'", TextView.class);
    target.effecttime_tv = Utils.findRequiredViewAsType(source, R.id.effecttime_tv, "field 'effecttime_tv'", TextView.class);
    target.senduser_tv = Utils.findRequiredViewAsType(source, R.id.senduser_tv, "field 'senduser_tv'", TextView.class);
    target.sendtime_tv = Utils.findRequiredViewAsType(source, R.id.sendtime_tv, "field 'sendtime_tv'", TextView.class);
    target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    // These three rows get only click listeners, so they are bound as plain View without a type
    // check.
    target.effecttime_rl = Utils.findRequiredView(source, R.id.effecttime_rl, "field 'effecttime_rl'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.code_rl = Utils.findRequiredView(source, R.id.code_rl, "field 'code_rl'");
  }

  @Override
  public void unbind() {
    DoorLockKeyCodeDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind throw IllegalStateException.
    this.target = null;

    target.codeno_tv = null;
    target.keyname_tv = null;
    target.effecttime_tv = null;
    target.senduser_tv = null;
    target.sendtime_tv = null;
    target.delete_tv = null;
    target.effecttime_rl = null;
    target.name_rl = null;
    target.code_rl = null;
  }
}
