/*
 * Binds the activity's five views by id and clears them again. The one-argument constructor
 * searches the window's decor view. Each lookup throws if the id is missing or, for the TextView
 * fields, if the view is of another type, so the layout must hold all five.
 */
package com.qc.cityfurniture.app.module.scene.create.device.lampholder.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceLampholderTypeAct_ViewBinding implements Unbinder {
    private SceneDeviceLampholderTypeAct target;

    public SceneDeviceLampholderTypeAct_ViewBinding(SceneDeviceLampholderTypeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SceneDeviceLampholderTypeAct_ViewBinding(SceneDeviceLampholderTypeAct target, View source) {
        this.target = target;

        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
        target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
        target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
    }

    @Override
    public void unbind() {
        SceneDeviceLampholderTypeAct target = this.target;
        // target is cleared on the first call, so a second unbind throws. The fields are then
        // nulled so the activity no longer holds the views after unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.tv_back_right = null;
        target.stitle_tv = null;
        target.action1_rl = null;
        target.action2_rl = null;
    }
}
