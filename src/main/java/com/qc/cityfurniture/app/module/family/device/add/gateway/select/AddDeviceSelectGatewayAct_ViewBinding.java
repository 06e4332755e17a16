/*
 * Butter Knife binding that looks up tv_back_right, refreshLayout and rcy by id in the activity's
 * view tree and clears them on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.add.gateway.select;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddDeviceSelectGatewayAct_ViewBinding implements Unbinder {
  private AddDeviceSelectGatewayAct target;

  public AddDeviceSelectGatewayAct_ViewBinding(AddDeviceSelectGatewayAct target) {
    // Uses the window's decor view as the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceSelectGatewayAct_ViewBinding(AddDeviceSelectGatewayAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another type, and the
    // message names the field.
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddDeviceSelectGatewayAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.tv_back_right = null;
    target.refreshLayout = null;
    target.rcy = null;
  }
}
