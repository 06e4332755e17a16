/*
 * Looks up ElectricFixAct's two clickable rows and two value labels by resource id, assigns them
 * to its fields, and nulls them again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.fix;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class ElectricFixAct_ViewBinding implements Unbinder{
    private ElectricFixAct target;

    public ElectricFixAct_ViewBinding(ElectricFixAct target) {
        // With no explicit root, the lookups run against the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ElectricFixAct_ViewBinding(ElectricFixAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view, and the typed variant also
        // requires the view to be a TextView.
        target.light_rl = Utils.findRequiredView(source, R.id.light_rl, "field 'light_rl'");
        target.vaule1_tv = Utils.findRequiredViewAsType(source, R.id.vaule1_tv, "field 'vaule1_tv'", TextView.class);
        target.temp_rl = Utils.findRequiredView(source, R.id.temp_rl, "field 'temp_rl'");
        target.vaule2_tv = Utils.findRequiredViewAsType(source, R.id.vaule2_tv, "field 'vaule2_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        ElectricFixAct target = this.target;
        // A second unbind throws, because the first one nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.light_rl = null;
        target.vaule1_tv = null;
        target.temp_rl = null;
        target.vaule2_tv = null;
    }

}
