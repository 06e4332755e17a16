/*
 * Connects the panel device settings screen to its layout. The constructors look up twelve views
 * by id in the given root, or in the activity's window decor view, and store them on the
 * activity's fields. unbind() later clears those fields again. Text views and image views are cast
 * to their types, and the rest are kept as plain View.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class PanelDeviceSettingAct_ViewBinding implements Unbinder {
  private PanelDeviceSettingAct target;

  public PanelDeviceSettingAct_ViewBinding(PanelDeviceSettingAct target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PanelDeviceSettingAct_ViewBinding(PanelDeviceSettingAct target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing from the layout, so a layout
    // edit that drops one of these views breaks the screen at bind time.
    target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
    target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
    target.lightswitch_iv = Utils.findRequiredViewAsType(source, R.id.lightswitch_iv, "field 'lightswitch_iv'", ImageView.class);
    target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
    target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
    target.keyboard_rl = Utils.findRequiredView(source, R.id.keyboard_rl, "field 'keyboard_rl'");
    target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
    target.indication_ll = Utils.findRequiredView(source, R.id.indication_ll, "field 'indication_ll'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
  }

  @Override
  public void unbind() {
    PanelDeviceSettingAct target = this.target;
    // A second unbind() is rejected rather than ignored. The target is detached first, so the
    // binding holds no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devicename_tv = null;
    target.roomname_tv = null;
    target.version_tv = null;
    target.homeswitch_iv = null;
    target.lightswitch_iv = null;
    target.delete_iv = null;
    target.info_rl = null;
    target.keyboard_rl = null;
    target.room_rl = null;
    target.indication_ll = null;
    target.name_rl = null;
    target.checkversion_rl = null;
  }
}
