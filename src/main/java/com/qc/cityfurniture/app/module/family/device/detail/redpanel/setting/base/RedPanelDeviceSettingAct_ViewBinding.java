/*
 * Connects the red panel device settings screen's views to the activity's fields, and disconnects
 * them again, through ButterKnife's Unbinder. The constructor finds each id under a root view and
 * stores the result on the target activity. unbind drops the stored target and then sets each of
 * those fields to null. Calling unbind a second time throws.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class RedPanelDeviceSettingAct_ViewBinding implements Unbinder {
  private RedPanelDeviceSettingAct target;

  public RedPanelDeviceSettingAct_ViewBinding(RedPanelDeviceSettingAct target) {
    // Uses the window's decor view as the root, so ids are searched across all of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RedPanelDeviceSettingAct_ViewBinding(RedPanelDeviceSettingAct target, View source) {
    this.target = target;

    // If the id is missing from the layout, the call throws IllegalStateException, and the quoted
    // field name appears in the message.
    target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
    target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
    target.lightswitch_iv = Utils.findRequiredViewAsType(source, R.id.lightswitch_iv, "field 'lightswitch_iv'", ImageView.class);
    target.maiswitch_iv = Utils.findRequiredViewAsType(source, R.id.maiswitch_iv, "field 'maiswitch_iv'", ImageView.class);
    // Views kept as plain View are stored without any cast to a narrower type.
    target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
    target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
    target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
    target.voice_rl = Utils.findRequiredView(source, R.id.voice_rl, "field 'voice_rl'");
    target.keyboard_rl = Utils.findRequiredView(source, R.id.keyboard_rl, "field 'keyboard_rl'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
  }

  @Override
  public void unbind() {
    RedPanelDeviceSettingAct target = this.target;
    // A null target means unbind already ran, so the second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Setting the fields to null releases the activity's hold on its view tree.
    target.devicename_tv = null;
    target.roomname_tv = null;
    target.version_tv = null;
    target.homeswitch_iv = null;
    target.lightswitch_iv = null;
    target.maiswitch_iv = null;
    target.delete_iv = null;
    target.info_rl = null;
    target.room_rl = null;
    target.voice_rl = null;
    target.keyboard_rl = null;
    target.name_rl = null;
    target.checkversion_rl = null;
  }
}
