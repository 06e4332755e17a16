/*
 * Binds the settings screen's view fields to their layout ids when the screen is created and sets
 * them back to null on unbind. The one-argument constructor looks views up from the window's decor
 * view. The two-argument constructor does the lookups, and unbind may run only once per binding.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class LightControlDeviceSettingAct_ViewBinding implements Unbinder {
    private LightControlDeviceSettingAct target;

    public LightControlDeviceSettingAct_ViewBinding(LightControlDeviceSettingAct target) {
        // Looks views up under the whole window, so the layout must already be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public LightControlDeviceSettingAct_ViewBinding(LightControlDeviceSettingAct target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout, or for typed fields if
        // the view is the wrong class, so the screen fails at bind time rather than on first use.
        target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
        target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
        target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
        target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
        target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
        target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
        target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
        target.changetime_rl = Utils.findRequiredView(source, R.id.changetime_rl, "field 'changetime_rl'");
        target.setfit_rl = Utils.findRequiredView(source, R.id.setfit_rl, "field 'setfit_rl'");
        target.autofit_iv = Utils.findRequiredView(source, R.id.autofit_iv, "field 'autofit_iv'");
        target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
        target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
    }

    @Override
    public void unbind() {
        LightControlDeviceSettingAct target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.devicename_tv = null;
        target.roomname_tv = null;
        target.version_tv = null;
        target.homeswitch_iv = null;
        target.delete_iv = null;
        target.info_rl = null;
        target.room_rl = null;
        target.changetime_rl = null;
        target.setfit_rl = null;
        target.autofit_iv = null;
        target.name_rl = null;
        target.checkversion_rl = null;
    }
}
