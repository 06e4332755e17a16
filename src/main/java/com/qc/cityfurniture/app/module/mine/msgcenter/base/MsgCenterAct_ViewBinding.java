/*
 * ButterKnife binding that fills MsgCenterAct's four view fields by id from a root view and sets
 * them back to null on unbind.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class MsgCenterAct_ViewBinding implements Unbinder {

    private MsgCenterAct target;

    public MsgCenterAct_ViewBinding(MsgCenterAct target) {
        // With no root given, the activity window's decor view is searched, so the layout must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MsgCenterAct_ViewBinding(MsgCenterAct target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the layout, so a removed view fails at
        // bind time, not later.
        target.sys_rl = Utils.findRequiredView(source, R.id.sys_rl, "field 'sys_rl'");
        target.device_rl = Utils.findRequiredView(source, R.id.device_rl, "field 'device_rl'");
        target.txt_sys_one = Utils.findRequiredViewAsType(source, R.id.txt_sys_one, "field 'txt_sys_one'", TextView.class);
        target.txt_device_one = Utils.findRequiredViewAsType(source, R.id.txt_device_one, "field 'txt_device_one'", TextView.class);
    }

    @Override
    public void unbind() {
        MsgCenterAct target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sys_rl = null;
        target.device_rl = null;
        target.txt_sys_one = null;
        target.txt_device_one = null;
    }
}
