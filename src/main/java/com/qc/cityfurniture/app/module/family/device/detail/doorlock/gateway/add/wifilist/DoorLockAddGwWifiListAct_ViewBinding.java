/*
 * Connects the Wi-Fi list screen's refresh layout and list to their views, and clears them on
 * unbind. Both lookups are required, so a missing id fails at bind time.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifilist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockAddGwWifiListAct_ViewBinding implements Unbinder {
  private DoorLockAddGwWifiListAct target;

  public DoorLockAddGwWifiListAct_ViewBinding(DoorLockAddGwWifiListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Unlike the select-type screen, this screen has no empty view, so only two fields are bound.
   */
  public DoorLockAddGwWifiListAct_ViewBinding(DoorLockAddGwWifiListAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoorLockAddGwWifiListAct target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
  }
}
