/*
 * Looks up each view that the activity's annotated fields name inside a root view and assigns it
 * to that field; unbind later clears them all again. The one-argument constructor uses the
 * window's decor view as the root, so the activity's layout must already be set when it runs. Each
 * required lookup throws if the id is missing or has the wrong type, naming the field in the
 * message. The target reference is the only state kept, and unbind drops it.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.add.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockAddKeyCodeAct_ViewBinding implements Unbinder {
    private DoorLockAddKeyCodeAct target;

    public DoorLockAddKeyCodeAct_ViewBinding(DoorLockAddKeyCodeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are bound in declaration order. A failed lookup stops the constructor partway,
     * leaving the earlier fields already assigned.
     */
    public DoorLockAddKeyCodeAct_ViewBinding(DoorLockAddKeyCodeAct target, View source) {
        this.target = target;

        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.xiangshi_ll = Utils.findRequiredView(source, R.id.xiangshi_ll, "field 'xiangshi_ll'");
        target.yj_ll = Utils.findRequiredView(source, R.id.yj_ll, "field 'yj_ll'");
        target.danci_ll = Utils.findRequiredView(source, R.id.danci_ll, "field 'danci_ll'");
        target.xunhuan_ll = Utils.findRequiredView(source, R.id.xunhuan_ll, "field 'xunhuan_ll'");
        target.xunhuanday_rl = Utils.findRequiredView(source, R.id.xunhuanday_rl, "field 'xunhuanday_rl'");
        target.settime_ll = Utils.findRequiredView(source, R.id.settime_ll, "field 'settime_ll'");
        target.stime_rl = Utils.findRequiredView(source, R.id.stime_rl, "field 'stime_rl'");
        target.etime_rl = Utils.findRequiredView(source, R.id.etime_rl, "field 'etime_rl'");
        target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
        target.yj_tx_tv1 = Utils.findRequiredViewAsType(source, R.id.yj_tx_tv1, "field 'yj_tx_tv1'", TextView.class);
        target.stime_tv = Utils.findRequiredViewAsType(source, R.id.stime_tv, "field 'stime_tv'", TextView.class);
        target.etime_tv = Utils.findRequiredViewAsType(source, R.id.etime_tv, "field 'etime_tv'", TextView.class);
        target.keycode_et = Utils.findRequiredViewAsType(source, R.id.keycode_et, "field 'keycode_et'", EditText.class);
        target.keyname_et = Utils.findRequiredViewAsType(source, R.id.keyname_et, "field 'keyname_et'", EditText.class);
    }

    @Override
    public void unbind() {
        DoorLockAddKeyCodeAct target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back_right = null;
        target.xiangshi_ll = null;
        target.yj_ll = null;
        target.danci_ll = null;
        target.xunhuan_ll = null;
        target.xunhuanday_rl = null;
        target.settime_ll = null;
        target.stime_rl = null;
        target.etime_rl = null;
        target.bottom_rl = null;
        target.yj_tx_tv1 = null;
        target.stime_tv = null;
        target.etime_tv = null;
        target.keycode_et = null;
        target.keyname_et = null;
    }
}
