/*
 * Butter Knife view binding for the log list activity. The constructor finds the tab layout, view
 * pager and right title image by id in the source view, which defaults to the window's decor view,
 * and assigns them to the activity fields. It fails if any view is missing or of the wrong type.
 * unbind clears the fields and refuses a second call.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.base;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qc.cityfurniture.R;

public class DoorLockDeviceLogListAct_ViewBinding implements Unbinder {
  private DoorLockDeviceLogListAct target;

  public DoorLockDeviceLogListAct_ViewBinding(DoorLockDeviceLogListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockDeviceLogListAct_ViewBinding(DoorLockDeviceLogListAct target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoorLockDeviceLogListAct target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.view_pager = null;
    target.tv_back_right = null;
  }
}
