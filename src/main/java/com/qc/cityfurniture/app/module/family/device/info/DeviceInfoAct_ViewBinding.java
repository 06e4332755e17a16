/*
 * Finds the view with id rcy, either in the activity window's decor view or in a given root view,
 * and stores it in DeviceInfoAct.rcy. unbind clears the field and works only once.
 */
package com.qc.cityfurniture.app.module.family.device.info;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DeviceInfoAct_ViewBinding implements Unbinder {
  private DeviceInfoAct target;

  public DeviceInfoAct_ViewBinding(DeviceInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoAct_ViewBinding(DeviceInfoAct target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoAct target = this.target;
    // Calling unbind a second time fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
