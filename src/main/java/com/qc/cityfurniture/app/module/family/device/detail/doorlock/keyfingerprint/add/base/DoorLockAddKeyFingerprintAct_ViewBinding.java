/*
 * Binds each of the activity's @BindView fields by view id from a root view, and clears them all
 * again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.add.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockAddKeyFingerprintAct_ViewBinding implements Unbinder {
    private DoorLockAddKeyFingerprintAct target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs; otherwise the required lookups fail.
     */
    public DoorLockAddKeyFingerprintAct_ViewBinding(DoorLockAddKeyFingerprintAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id must exist in the root view. The TextView and EditText fields are also checked
     * against their declared type.
     */
    public DoorLockAddKeyFingerprintAct_ViewBinding(DoorLockAddKeyFingerprintAct target, View source) {
        this.target = target;


        target.yj_ll = Utils.findRequiredView(source, R.id.yj_ll, "field 'yj_ll'");
        target.xiangshi_ll = Utils.findRequiredView(source, R.id.xiangshi_ll, "field 'xiangshi_ll'");
        target.xunhuan_ll = Utils.findRequiredView(source, R.id.xunhuan_ll, "field 'xunhuan_ll'");
        target.settime_ll = Utils.findRequiredView(source, R.id.settime_ll, "field 'settime_ll'");
        target.stime_rl = Utils.findRequiredView(source, R.id.stime_rl, "field 'stime_rl'");
        target.etime_rl = Utils.findRequiredView(source, R.id.etime_rl, "field 'etime_rl'");
        target.effectdate_rl = Utils.findRequiredView(source, R.id.effectdate_rl, "field 'effectdate_rl'");
        target.stime_tv = Utils.findRequiredViewAsType(source, R.id.stime_tv, "field 'stime_tv'", TextView.class);
        target.etime_tv = Utils.findRequiredViewAsType(source, R.id.etime_tv, "field 'etime_tv'", TextView.class);
        target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
        target.keyname_et = Utils.findRequiredViewAsType(source, R.id.keyname_et, "field 'keyname_et'", EditText.class);
    }

    @Override
    public void unbind() {
        DoorLockAddKeyFingerprintAct target = this.target;
        // The target is nulled before the fields, so each binder can unbind once; a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.yj_ll = null;
        target.xiangshi_ll = null;
        target.xunhuan_ll = null;
        target.settime_ll = null;
        target.stime_rl = null;
        target.etime_rl = null;
        target.effectdate_rl = null;
        target.stime_tv = null;
        target.etime_tv = null;
        target.bottom_rl = null;
        target.keyname_et = null;
    }
}
