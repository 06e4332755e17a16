/*
 * Connects the activity's @BindView fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Both constructors throw
 * through findRequiredView when an id is missing from the view tree, and unbind may run only once.
 */
package com.qc.cityfurniture.app.module.scene.create.device.doorlock.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceDoorLockTypeAct_ViewBinding implements Unbinder {
    private SceneDeviceDoorLockTypeAct target;

    public SceneDeviceDoorLockTypeAct_ViewBinding(SceneDeviceDoorLockTypeAct target) {
        // Uses the whole window as the search root, so it must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public SceneDeviceDoorLockTypeAct_ViewBinding(SceneDeviceDoorLockTypeAct target, View source) {
        this.target = target;

        // The three header views are cast to TextView; the rest stay plain View, matching their
        // field types.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
        target.condition_ll = Utils.findRequiredView(source, R.id.condition_ll, "field 'condition_ll'");
        target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
        target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
        target.action3_rl = Utils.findRequiredView(source, R.id.action3_rl, "field 'action3_rl'");
        target.action4_rl = Utils.findRequiredView(source, R.id.action4_rl, "field 'action4_rl'");
        target.action5_rl = Utils.findRequiredView(source, R.id.action5_rl, "field 'action5_rl'");
        target.action6_rl = Utils.findRequiredView(source, R.id.action6_rl, "field 'action6_rl'");

    }

    @Override
    public void unbind() {
        SceneDeviceDoorLockTypeAct target = this.target;
        // A second unbind throws here, because target was already set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first lets the check above catch repeat calls; the fields are then
        // nulled so the activity no longer holds the views.
        this.target = null;

        target.rl_back = null;
        target.tv_back_right = null;
        target.stitle_tv = null;
        target.condition_ll = null;
        target.action1_rl = null;
        target.action2_rl = null;
        target.action3_rl = null;
        target.action4_rl = null;
        target.action5_rl = null;
        target.action6_rl = null;

    }
}
