/*
 * Butter Knife binding that fills the activity's deviceimg_iv and rate_tv from the layout by id
 * and clears them on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.host;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddHostDeviceConnectAct_ViewBinding implements Unbinder {
  private AddHostDeviceConnectAct target;

  public AddHostDeviceConnectAct_ViewBinding(AddHostDeviceConnectAct target) {
    // Looks views up from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddHostDeviceConnectAct_ViewBinding(AddHostDeviceConnectAct target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type, naming the
    // field.
    target.deviceimg_iv = Utils.findRequiredViewAsType(source, R.id.deviceimg_iv, "field 'deviceimg_iv'", ImageView.class);
    target.rate_tv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rate_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddHostDeviceConnectAct target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceimg_iv = null;
    target.rate_tv = null;
  }
}
