/*
 * Connects the activity's annotated view fields to the views with matching ids and clears them
 * again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.wifiset;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockAddGwWifiSetAct_ViewBinding implements Unbinder {
  private DoorLockAddGwWifiSetAct target;

  public DoorLockAddGwWifiSetAct_ViewBinding(DoorLockAddGwWifiSetAct target) {
    // Without an explicit root, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockAddGwWifiSetAct_ViewBinding(DoorLockAddGwWifiSetAct target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here rather than later
    // as a null field.
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.show_iv = Utils.findRequiredView(source, R.id.show_iv, "field 'show_iv'");
    target.psw_et = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'psw_et'", EditText.class);
    target.devicename_et = Utils.findRequiredViewAsType(source, R.id.devicename_et, "field 'devicename_et'", EditText.class);
  }

  @Override
  public void unbind() {
    DoorLockAddGwWifiSetAct target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_tv = null;
    target.name_tv = null;
    target.show_iv = null;
    target.psw_et = null;
    target.devicename_et = null;
  }
}
