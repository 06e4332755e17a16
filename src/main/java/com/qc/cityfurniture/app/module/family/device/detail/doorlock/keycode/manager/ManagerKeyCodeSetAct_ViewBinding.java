/*
 * Connects ManagerKeyCodeSetAct's three annotated view fields to views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view, and each lookup is
 * required, so a missing id fails at bind time. unbind may run only once; a second call throws
 * because target is already null.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class ManagerKeyCodeSetAct_ViewBinding implements Unbinder {
    private ManagerKeyCodeSetAct target;

    public ManagerKeyCodeSetAct_ViewBinding(ManagerKeyCodeSetAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public ManagerKeyCodeSetAct_ViewBinding(ManagerKeyCodeSetAct target, View source) {
        this.target = target;

        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
        target.apsw_rl = Utils.findRequiredView(source, R.id.apsw_rl, "field 'apsw_rl'");
    }

    @Override
    public void unbind() {
        ManagerKeyCodeSetAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back_right = null;
        target.code_tv = null;
        target.apsw_rl = null;
    }
}
