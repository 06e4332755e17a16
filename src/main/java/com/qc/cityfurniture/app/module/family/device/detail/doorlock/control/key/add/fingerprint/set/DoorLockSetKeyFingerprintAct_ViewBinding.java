/*
 * Binds the bottom_rl view of DoorLockSetKeyFingerprintAct by its id and releases it. The
 * one-argument constructor looks the view up in the activity's decor view. unbind clears the
 * stored target before nulling the field, so calling it twice throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.fingerprint.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockSetKeyFingerprintAct_ViewBinding implements Unbinder {
    private DoorLockSetKeyFingerprintAct target;

    public DoorLockSetKeyFingerprintAct_ViewBinding(DoorLockSetKeyFingerprintAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockSetKeyFingerprintAct_ViewBinding(DoorLockSetKeyFingerprintAct target, View source) {
        this.target = target;

        // Throws if the inflated layout has no view with this id.
        target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
    }

    @Override
    public void unbind() {
        DoorLockSetKeyFingerprintAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottom_rl = null;
    }
}
