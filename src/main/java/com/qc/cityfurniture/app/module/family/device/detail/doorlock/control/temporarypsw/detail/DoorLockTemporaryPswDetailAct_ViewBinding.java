/*
 * Binds the detail screen's seven text views from the layout into the activity's fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it only works once the layout has been set.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockTemporaryPswDetailAct_ViewBinding implements Unbinder {
  private DoorLockTemporaryPswDetailAct target;

  @UiThread
  public DoorLockTemporaryPswDetailAct_ViewBinding(DoorLockTemporaryPswDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockTemporaryPswDetailAct_ViewBinding(DoorLockTemporaryPswDetailAct target,
      View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing or is not a TextView. A
    // layout change therefore fails here rather than as a later null.
    target.psw_tv = Utils.findRequiredViewAsType(source, R.id.psw_tv, "field 'psw_tv'", TextView.class);
    target.copy_tv = Utils.findRequiredViewAsType(source, R.id.copy_tv, "field 'copy_tv'", TextView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.effecttime_tv = Utils.findRequiredViewAsType(source, R.id.effecttime_tv, "field 'effecttime_tv'", TextView.class);
    target.durationtime_tv = Utils.findRequiredViewAsType(source, R.id.durationtime_tv, "field 'durationtime_tv'", TextView.class);
    target.usetime_tv = Utils.findRequiredViewAsType(source, R.id.usetime_tv, "field 'usetime_tv'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockTemporaryPswDetailAct target = this.target;
    // Unbinding twice is an error. Clearing target before the fields makes any second call hit
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psw_tv = null;
    target.copy_tv = null;
    target.tip_tv = null;
    target.name_tv = null;
    target.effecttime_tv = null;
    target.durationtime_tv = null;
    target.usetime_tv = null;

  }
}
