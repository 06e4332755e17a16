/*
 * Fills the fragment's three view fields from the inflated layout and clears them again on unbind.
 * Utils.findRequiredView lookups fail at once if a view id is missing or has the wrong type.
 * unbind works only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.log.list.frag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockDeviceLogListFrag_ViewBinding implements Unbinder {
  private DoorLockDeviceLogListFrag target;

  public DoorLockDeviceLogListFrag_ViewBinding(DoorLockDeviceLogListFrag target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
  }

  @Override
  public void unbind() {
    DoorLockDeviceLogListFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail on the check above.
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.empty_ll = null;
  }
}
