/*
 * ButterKnife binder for the gateway settings activity. The constructor looks up each annotated
 * view by id under a root view and assigns it to the matching activity field. unbind clears those
 * fields once.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class TGatewayDeviceSettingAct_ViewBinding implements Unbinder {
  private TGatewayDeviceSettingAct target;

  public TGatewayDeviceSettingAct_ViewBinding(TGatewayDeviceSettingAct target) {
    // With no root given, the activity window's decor view is used, so all views in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TGatewayDeviceSettingAct_ViewBinding(TGatewayDeviceSettingAct target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong
    // type, so the layout must contain all nine ids.
    target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
    target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
    target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
    target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
    target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
  }

  @Override
  public void unbind() {
    TGatewayDeviceSettingAct target = this.target;
    // target is cleared after the first unbind, so a second call throws instead of silently doing
    // nothing.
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
  }
}
