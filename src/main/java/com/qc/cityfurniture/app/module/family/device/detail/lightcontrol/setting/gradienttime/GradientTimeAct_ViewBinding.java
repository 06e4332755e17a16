/*
 * Looks up GradientTimeAct's brightness and color-temperature rows and their value labels by
 * resource id, assigns them to its fields, and nulls them on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lightcontrol.setting.gradienttime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class GradientTimeAct_ViewBinding implements Unbinder{
    private GradientTimeAct target;

    public GradientTimeAct_ViewBinding(GradientTimeAct target) {
        // The window's decor view serves as the lookup root, so this constructor needs the content
        // view to be in place already.
        this(target, target.getWindow().getDecorView());
    }

    public GradientTimeAct_ViewBinding(GradientTimeAct target, View source) {
        this.target = target;

        // A missing id makes the lookup throw. The typed lookups also require a TextView.
        target.light_rl = Utils.findRequiredView(source, R.id.light_rl, "field 'light_rl'");
        target.temp_rl = Utils.findRequiredView(source, R.id.temp_rl, "field 'temp_rl'");
        target.vaule1_tv = Utils.findRequiredViewAsType(source, R.id.vaule1_tv, "field 'vaule1_tv'", TextView.class);
        target.vaule2_tv = Utils.findRequiredViewAsType(source, R.id.vaule2_tv, "field 'vaule2_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        GradientTimeAct target = this.target;
        // Unbinding twice throws, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.light_rl = null;
        target.temp_rl = null;
        target.vaule1_tv = null;
        target.vaule2_tv = null;
    }

}
