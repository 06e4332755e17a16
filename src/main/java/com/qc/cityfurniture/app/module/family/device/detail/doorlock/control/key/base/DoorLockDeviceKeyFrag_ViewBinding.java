/*
 * Finds the fragment's three count labels, its refresh layout and four clickable rows by id in the
 * given root view, assigns them to its fields, and sets each back to null on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockDeviceKeyFrag_ViewBinding implements Unbinder {
  private DoorLockDeviceKeyFrag target;

  /**
   * Each lookup throws if its id is missing from source, and the typed lookups also throw if the
   * view has another class. So the layout must contain all eight views.
   */
  public DoorLockDeviceKeyFrag_ViewBinding(DoorLockDeviceKeyFrag target, View source) {
    this.target = target;

    target.fingerprint_tv = Utils.findRequiredViewAsType(source, R.id.fingerprint_tv, "field 'fingerprint_tv'", TextView.class);
    target.keyboard_tv = Utils.findRequiredViewAsType(source, R.id.keyboard_tv, "field 'keyboard_tv'", TextView.class);
    target.cardkey_tv = Utils.findRequiredViewAsType(source, R.id.cardkey_tv, "field 'cardkey_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_1 = Utils.findRequiredView(source, R.id.rl_1, "field 'rl_1'");
    target.rl_2 = Utils.findRequiredView(source, R.id.rl_2, "field 'rl_2'");
    target.rl_3 = Utils.findRequiredView(source, R.id.rl_3, "field 'rl_3'");
    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
  }

  @Override
  public void unbind() {
    DoorLockDeviceKeyFrag target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.fingerprint_tv = null;
    target.keyboard_tv = null;
    target.cardkey_tv = null;
    target.refreshLayout = null;
    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.bottom_rl = null;
  }
}
