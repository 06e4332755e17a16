/*
 * Butter Knife binding that finds the tab strip and pager by id, assigns them to the activity's
 * fields, and clears them again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qc.cityfurniture.R;

public class DoorLockDeviceControlAct_ViewBinding implements Unbinder {
  private DoorLockDeviceControlAct target;

  public DoorLockDeviceControlAct_ViewBinding(DoorLockDeviceControlAct target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockDeviceControlAct_ViewBinding(DoorLockDeviceControlAct target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DoorLockDeviceControlAct target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.view_pager = null;
  }
}
