/*
 * Butter Knife binding for the settings screen. The constructor finds each bound id inside the
 * source view and assigns it to the matching activity field. Each lookup is required, so a missing
 * view, or one of the wrong type for the TextView and ImageView fields, fails binding at once.
 * unbind clears the fields and the target, and may run only once.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockDeviceSettingAct_ViewBinding implements Unbinder {
  private DoorLockDeviceSettingAct target;

  public DoorLockDeviceSettingAct_ViewBinding(DoorLockDeviceSettingAct target) {
    // The default source is the window's decor view, which holds the layout only after
    // setContentView, so binding must come after it.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockDeviceSettingAct_ViewBinding(DoorLockDeviceSettingAct target, View source) {
    this.target = target;

    // The typed lookups cast to TextView or ImageView. The quoted field description names the
    // field in the error raised when the view is missing.
    target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
    target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
    // The remaining fields are declared as plain View, so only presence is checked, with no cast.
    target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
    target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
    target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.locktime_rl = Utils.findRequiredView(source, R.id.locktime_rl, "field 'locktime_rl'");
    target.autolock_rl = Utils.findRequiredView(source, R.id.autolock_rl, "field 'autolock_rl'");
    target.remoteopen_iv = Utils.findRequiredView(source, R.id.remoteopen_iv, "field 'remoteopen_iv'");
    target.tipmusic_iv = Utils.findRequiredView(source, R.id.tipmusic_iv, "field 'tipmusic_iv'");
    target.warning_iv = Utils.findRequiredView(source, R.id.warning_iv, "field 'warning_iv'");
    target.update_rl = Utils.findRequiredView(source, R.id.update_rl, "field 'update_rl'");
  }

  @Override
  public void unbind() {
    DoorLockDeviceSettingAct target = this.target;
    // The target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, any later access to them through the activity gets null.
    target.devicename_tv = null;
    target.roomname_tv = null;
    target.version_tv = null;
    target.homeswitch_iv = null;
    target.delete_iv = null;
    target.info_rl = null;
    target.room_rl = null;
    target.name_rl = null;
    target.locktime_rl = null;
    target.autolock_rl = null;
    target.remoteopen_iv = null;
    target.tipmusic_iv = null;
    target.warning_iv = null;
    target.update_rl = null;
  }
}
