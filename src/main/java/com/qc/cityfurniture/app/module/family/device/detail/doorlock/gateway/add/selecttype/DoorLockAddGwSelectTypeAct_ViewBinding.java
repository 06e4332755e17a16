/*
 * Connects the select-type screen's three annotated fields to their views in the layout, and
 * clears them again on unbind. Each lookup must succeed, so a layout that lacks one of the ids
 * fails at bind time instead of leaving a null field.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.selecttype;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockAddGwSelectTypeAct_ViewBinding implements Unbinder {
  private DoorLockAddGwSelectTypeAct target;

  /**
   * Looks the views up from the window's decor view, so the layout must already be set when this
   * runs.
   */
  public DoorLockAddGwSelectTypeAct_ViewBinding(DoorLockAddGwSelectTypeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockAddGwSelectTypeAct_ViewBinding(DoorLockAddGwSelectTypeAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
  }

  @Override
  public void unbind() {
    DoorLockAddGwSelectTypeAct target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.empty_ll = null;
  }
}
