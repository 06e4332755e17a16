/*
 * Connects the expiry screen's fields to views in its layout. The constructors look up each id in
 * the given root, which is the window's decor view when only the activity is passed, and assign
 * the results straight into the activity's package-visible fields. A missing id or a view of the
 * wrong type makes the lookup fail, with the field named in the message. unbind nulls those fields
 * and clears the stored target, so a second call throws IllegalStateException instead of clearing
 * twice.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.expiry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.qc.cityfurniture.R;

public class DoorLockSetKeyCodeExpriyAct_ViewBinding implements Unbinder {
  private DoorLockSetKeyCodeExpriyAct target;

  public DoorLockSetKeyCodeExpriyAct_ViewBinding(DoorLockSetKeyCodeExpriyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockSetKeyCodeExpriyAct_ViewBinding(DoorLockSetKeyCodeExpriyAct target, View source) {
    this.target = target;

    // selectdate_rl and during_rl are fetched as plain View because the screen only sets click
    // listeners on them.
    target.selectdate_rl = Utils.findRequiredView(source, R.id.selectdate_rl, "field 'selectdate_rl'");
    target.during_rl = Utils.findRequiredView(source, R.id.during_rl, "field 'during_rl'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.during_tv = Utils.findRequiredViewAsType(source, R.id.during_tv, "field 'during_tv'", TextView.class);
    target.username_tv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'username_tv'", TextView.class);
    target.timewheel = Utils.findRequiredViewAsType(source, R.id.timewheel, "field 'timewheel'", TimeWheelLayout.class);
  }

  @Override
  public void unbind() {
    DoorLockSetKeyCodeExpriyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectdate_rl = null;
    target.during_rl = null;
    target.tv_back_right = null;
    target.date_tv = null;
    target.during_tv = null;
    target.username_tv = null;
    target.timewheel = null;
  }
}
