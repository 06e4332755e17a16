/*
 * Binds the create activity's layout views to its fields and releases them again. The one-argument
 * constructor looks views up under the activity's window decor view, while the two-argument form
 * accepts any root view. Every lookup is required and fails when the id is absent from that
 * layout. unbind nulls each field and the stored target, so a second call throws.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;

public class DoorLockTemporaryPswCreateAct_ViewBinding implements Unbinder {
  private DoorLockTemporaryPswCreateAct target;

  public DoorLockTemporaryPswCreateAct_ViewBinding(DoorLockTemporaryPswCreateAct target) {
    // Uses the decor view so that ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockTemporaryPswCreateAct_ViewBinding(DoorLockTemporaryPswCreateAct target,
      View source) {
    this.target = target;

    // The quoted field description appears in the error raised when the id is missing.
    target.selectdate_rl = Utils.findRequiredView(source, R.id.selectdate_rl, "field 'selectdate_rl'");
    target.uname_rl = Utils.findRequiredView(source, R.id.uname_rl, "field 'uname_rl'");
    target.during_rl = Utils.findRequiredView(source, R.id.during_rl, "field 'during_rl'");
    target.usetime_rl = Utils.findRequiredView(source, R.id.usetime_rl, "field 'usetime_rl'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.during_tv = Utils.findRequiredViewAsType(source, R.id.during_tv, "field 'during_tv'", TextView.class);
    target.username_tv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'username_tv'", TextView.class);
    target.usetime_tv = Utils.findRequiredViewAsType(source, R.id.usetime_tv, "field 'usetime_tv'", TextView.class);
    target.timewheel = Utils.findRequiredViewAsType(source, R.id.timewheel, "field 'timewheel'", TimeWheelLayout.class);
  }

  @Override
  public void unbind() {
    DoorLockTemporaryPswCreateAct target = this.target;
    // Guards against unbinding twice; the target reference is cleared before the fields, so a
    // repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectdate_rl = null;
    target.uname_rl = null;
    target.during_rl = null;
    target.usetime_rl = null;
    target.tv_back_right = null;
    target.date_tv = null;
    target.during_tv = null;
    target.username_tv = null;
    target.usetime_tv = null;
    target.timewheel = null;
  }
}
