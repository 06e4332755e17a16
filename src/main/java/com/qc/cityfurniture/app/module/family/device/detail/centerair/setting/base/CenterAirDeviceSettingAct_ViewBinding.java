/*
 * Connects the settings activity's ten view fields to views in its layout. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor looks up each id
 * under the given root and assigns the result, and Utils.findRequiredView fails if a view is
 * missing. unbind clears every field and the target, and may run only once.
 */
package com.qc.cityfurniture.app.module.family.device.detail.centerair.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class CenterAirDeviceSettingAct_ViewBinding implements Unbinder {
  private CenterAirDeviceSettingAct target;

  public CenterAirDeviceSettingAct_ViewBinding(CenterAirDeviceSettingAct target) {
    // The activity must already have its content view set, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public CenterAirDeviceSettingAct_ViewBinding(CenterAirDeviceSettingAct target, View source) {
    this.target = target;

    // The typed lookups also check the view's class, so a layout change to a different widget type
    // fails here at bind time.
    target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
    target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
    target.airtype_rl = Utils.findRequiredView(source, R.id.airtype_rl, "field 'airtype_rl'");
    target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
    target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
    target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
  }

  @Override
  public void unbind() {
    CenterAirDeviceSettingAct target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devicename_tv = null;
    target.roomname_tv = null;
    target.version_tv = null;
    target.homeswitch_iv = null;
    target.airtype_rl = null;
    target.delete_iv = null;
    target.info_rl = null;
    target.room_rl = null;
    target.name_rl = null;
    target.checkversion_rl = null;
  }
}
