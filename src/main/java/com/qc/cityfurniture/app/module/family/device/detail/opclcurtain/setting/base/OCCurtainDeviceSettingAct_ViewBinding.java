/*
 * Connects the views of OCCurtainDeviceSettingAct to its fields. The constructor looks up each id
 * in the given root view and assigns it to the matching field, and unbind clears those same
 * fields. Lookups run in the constructor, so a missing or mistyped view fails as soon as binding
 * starts.
 */
package com.qc.cityfurniture.app.module.family.device.detail.opclcurtain.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

/**
 * 窗帘设备设置
 */

public class OCCurtainDeviceSettingAct_ViewBinding implements Unbinder {
    private OCCurtainDeviceSettingAct target;

    public OCCurtainDeviceSettingAct_ViewBinding(OCCurtainDeviceSettingAct target) {
        // Uses the activity window's decor view as the root, so every id is searched in the whole
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public OCCurtainDeviceSettingAct_ViewBinding(OCCurtainDeviceSettingAct target, View source) {
        this.target = target;

        // Butter Knife's findRequiredView methods throw IllegalStateException when an id is
        // missing, naming the field in the message. The AsType variants also check the view's
        // class.
        target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
        target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
        target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);


        target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
        target.lightswitch_iv = Utils.findRequiredViewAsType(source, R.id.lightswitch_iv, "field 'lightswitch_iv'", ImageView.class);

        // These rows are kept as plain View because the activity only sets click listeners and
        // visibility on them.
        target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
        target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
        target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
        target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
        target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
        target.curtaintype_rl = Utils.findRequiredView(source, R.id.curtaintype_rl, "field 'curtaintype_rl'");
        target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        OCCurtainDeviceSettingAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference to the activity is dropped before its fields are cleared.
        this.target = null;


        target.devicename_tv = null;
        target.roomname_tv = null;
        target.version_tv = null;


        target.homeswitch_iv = null;
        target.lightswitch_iv = null;


        target.delete_iv = null;
        target.info_rl = null;
        target.room_rl = null;
        target.name_rl = null;
        target.checkversion_rl = null;
        target.curtaintype_rl = null;
        target.type_tv = null;

    }
}
