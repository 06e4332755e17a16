/*
 * Connects the activity's annotated view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor searches any given root, and each lookup fails fast if the id is missing or has the
 * wrong type. unbind nulls every bound field and drops the target. It may run only once per
 * binding.
 */
package com.qc.cityfurniture.app.module.scene.create.device.lightcontrol.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceLightControlTypeAct_ViewBinding implements Unbinder {
    private SceneDeviceLightControlTypeAct target;

    public SceneDeviceLightControlTypeAct_ViewBinding(SceneDeviceLightControlTypeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SceneDeviceLightControlTypeAct_ViewBinding(SceneDeviceLightControlTypeAct target, View source) {
        this.target = target;
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
        target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
        target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
    }

    @Override
    public void unbind() {
        SceneDeviceLightControlTypeAct target = this.target;
        // A second unbind finds the target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.tv_back_right = null;
        target.stitle_tv = null;
        target.action1_rl = null;
        target.action2_rl = null;
    }
}
