/*
 * Binds the activity's battery and update TextViews by resource id and clears them again on
 * unbind, using Butter Knife's Unbinder contract.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.setting.battery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockDeviceBatteryInfoAct_ViewBinding implements Unbinder {
    private DoorLockDeviceBatteryInfoAct target;

    public DoorLockDeviceBatteryInfoAct_ViewBinding(DoorLockDeviceBatteryInfoAct target) {
        // Uses the activity window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockDeviceBatteryInfoAct_ViewBinding(DoorLockDeviceBatteryInfoAct target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws if the id is absent or the view is not a TextView.
        target.battery_tv = Utils.findRequiredViewAsType(source, R.id.battery_tv, "field 'battery_tv'", TextView.class);
        target.update_tv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'update_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        DoorLockDeviceBatteryInfoAct target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.battery_tv = null;
        target.update_tv = null;
    }
}
