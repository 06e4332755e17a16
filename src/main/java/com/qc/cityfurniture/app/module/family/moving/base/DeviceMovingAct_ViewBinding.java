/*
 * Connects DeviceMovingAct's refreshLayout and rcy fields to the views with those ids and nulls
 * them again on unbind. It searches the window's decor view unless another root is given. A
 * missing or wrongly typed view makes findRequiredViewAsType throw, and a second unbind throws
 * IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.moving.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceMovingAct_ViewBinding implements Unbinder {
  private DeviceMovingAct target;

  public DeviceMovingAct_ViewBinding(DeviceMovingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMovingAct_ViewBinding(DeviceMovingAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceMovingAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
  }
}
