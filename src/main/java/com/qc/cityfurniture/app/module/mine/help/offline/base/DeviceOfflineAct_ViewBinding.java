/*
 * Assigns DeviceOfflineAct's two view fields from views found by id under a root view, and clears
 * them again on unbind. A lookup throws if the layout lacks a required id.
 */
package com.qc.cityfurniture.app.module.mine.help.offline.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DeviceOfflineAct_ViewBinding implements Unbinder {
  private DeviceOfflineAct target;

  public DeviceOfflineAct_ViewBinding(DeviceOfflineAct target) {
    // The root is the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceOfflineAct_ViewBinding(DeviceOfflineAct target, View source) {
    this.target = target;

    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.feedback_tv = Utils.findRequiredView(source, R.id.feedback_tv, "field 'feedback_tv'");
  }

  @Override
  public void unbind() {
    DeviceOfflineAct target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_tv = null;
    target.feedback_tv = null;
  }
}
