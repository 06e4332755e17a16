/*
 * Binds the detail screen's view fields to their layout ids and clears them again, in the pattern
 * ButterKnife generates for @BindView fields. Each lookup is required, so a layout lacking any of
 * these ids fails at bind time rather than later with a null field.
 */
package com.qc.cityfurniture.app.module.family.device.detail.host.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class HostDeviceDetailAct_ViewBinding implements Unbinder {

    private HostDeviceDetailAct target;

    /**
     * Uses the window's decor view as the search root, which covers the whole activity layout.
     */
    public HostDeviceDetailAct_ViewBinding(HostDeviceDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public HostDeviceDetailAct_ViewBinding(HostDeviceDetailAct target, View source) {
        this.target = target;
        // Views bound as TextView or ImageView are cast-checked; the rest stay plain View because
        // only click listeners are set on them.
        target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
        target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
        target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
        target.homeswitch_iv = Utils.findRequiredViewAsType(source, R.id.homeswitch_iv, "field 'homeswitch_iv'", ImageView.class);
        target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
        target.room_rl = Utils.findRequiredView(source, R.id.room_rl, "field 'room_rl'");
        target.info_rl = Utils.findRequiredView(source, R.id.info_rl, "field 'info_rl'");
        target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
        target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
    }

    @Override
    public void unbind() {
        HostDeviceDetailAct target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes that second call fail before touching any field.
        this.target = null;

        target.devicename_tv = null;
        target.roomname_tv = null;
        target.version_tv = null;
        target.homeswitch_iv = null;
        target.name_rl = null;
        target.room_rl = null;
        target.info_rl = null;
        target.checkversion_rl = null;
        target.delete_iv = null;
    }
}
