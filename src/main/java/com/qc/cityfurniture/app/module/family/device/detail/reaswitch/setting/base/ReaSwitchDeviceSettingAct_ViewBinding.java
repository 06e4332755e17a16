/*
 * Butter Knife binding for the settings screen: the constructor looks up each annotated view by id
 * under the given root and assigns it to the screen's field, and unbind sets those fields back to
 * null.
 */
package com.qc.cityfurniture.app.module.family.device.detail.reaswitch.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class ReaSwitchDeviceSettingAct_ViewBinding implements Unbinder {
  private ReaSwitchDeviceSettingAct target;

  public ReaSwitchDeviceSettingAct_ViewBinding(ReaSwitchDeviceSettingAct target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReaSwitchDeviceSettingAct_ViewBinding(ReaSwitchDeviceSettingAct target, View source) {
    this.target = target;

    // The required-view lookups fail when an id is missing, so every id here must exist in the
    // inflated layout.
    target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
    target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
    // These six fields are plain View, so no type cast is checked for them.
    target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
    target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
    target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
    target.cooling_rl = Utils.findRequiredView(source, R.id.cooling_rl, "field 'cooling_rl'");
  }

  @Override
  public void unbind() {
    ReaSwitchDeviceSettingAct target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devicename_tv = null;
    target.roomname_tv = null;
    target.version_tv = null;
    target.homeswitch_iv = null;
    target.delete_iv = null;
    target.info_rl = null;
    target.room_rl = null;
    target.name_rl = null;
    target.checkversion_rl = null;
    target.cooling_rl = null;
  }
}
