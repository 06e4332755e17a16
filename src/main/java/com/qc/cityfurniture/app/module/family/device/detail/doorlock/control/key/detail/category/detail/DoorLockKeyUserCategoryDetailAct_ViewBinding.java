/*
 * Binds the activity's view fields to views looked up by id under a root view, and clears those
 * fields again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockKeyUserCategoryDetailAct_ViewBinding implements Unbinder {
  private DoorLockKeyUserCategoryDetailAct target;

  @UiThread
  public DoorLockKeyUserCategoryDetailAct_ViewBinding(DoorLockKeyUserCategoryDetailAct target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockKeyUserCategoryDetailAct_ViewBinding(DoorLockKeyUserCategoryDetailAct target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking any of these ids fails here rather than leaving
    // a null field; bottom_rl needs no cast because the activity keeps it as a plain View.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockKeyUserCategoryDetailAct target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.type_tv = null;
    target.tv1 = null;
    target.bottom_rl = null;
  }
}
