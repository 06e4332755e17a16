/*
 * Finds the refresh layout, the RecyclerView and the empty-state view in the activity window, or
 * in a given root view, and stores them in DeviceListAct's fields. Each lookup is required by id.
 * unbind sets all three fields to null and can be called only once; a second call throws
 * IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.device.list.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceListAct_ViewBinding implements Unbinder {
  private DeviceListAct target;

  public DeviceListAct_ViewBinding(DeviceListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListAct_ViewBinding(DeviceListAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
  }

  @Override
  public void unbind() {
    DeviceListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.empty_ll = null;
  }
}
