/*
 * Binds the fragment's three view fields to views found by id in the inflated layout and clears
 * them again on unbind. Utils.findRequiredView and findRequiredViewAsType throw an exception
 * naming the field when an id is missing or has the wrong type. unbind may run only once, because
 * a second call finds target already null and throws.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockDeviceUserFrag_ViewBinding implements Unbinder {
  private DoorLockDeviceUserFrag target;

  public DoorLockDeviceUserFrag_ViewBinding(DoorLockDeviceUserFrag target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
  }

  @Override
  public void unbind() {
    DoorLockDeviceUserFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.bottom_rl = null;
  }
}
