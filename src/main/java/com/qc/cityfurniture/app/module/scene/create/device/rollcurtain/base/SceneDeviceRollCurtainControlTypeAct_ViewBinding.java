/*
 * Looks up each roll-curtain scene activity view by resource id in a source view and stores it in
 * the matching activity field, then sets every field back to null on unbind. Views are grouped as
 * two list views, header views, two condition rows and four task rows, each row paired with its
 * description TextView. The one-argument constructor searches the window's decor view, so the
 * content view must be set first. A binding can be unbound only once, since the target is cleared
 * first and a second call throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.scene.create.device.rollcurtain.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceRollCurtainControlTypeAct_ViewBinding implements Unbinder {
    private SceneDeviceRollCurtainControlTypeAct target;

    public SceneDeviceRollCurtainControlTypeAct_ViewBinding(SceneDeviceRollCurtainControlTypeAct target) {
        // Delegates to the two-argument constructor with the whole window content as the search
        // root.
        this(target, target.getWindow().getDecorView());
    }

    public SceneDeviceRollCurtainControlTypeAct_ViewBinding(SceneDeviceRollCurtainControlTypeAct target, View source) {
        this.target = target;

        // Both list views are bound as plain View without a type check.
        target.condition_rcy = Utils.findRequiredView(source, R.id.condition_rcy, "field 'condition_rcy'");

        target.task_rcy = Utils.findRequiredView(source, R.id.task_rcy, "field 'task_rcy'");

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so
        // layout mismatches fail at bind time.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);

        // Condition rows 1 and 2 are each bound as a row view followed by its description text.
        target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
        target.desc1_tv = Utils.findRequiredViewAsType(source, R.id.desc1_tv, "field 'desc1_tv'", TextView.class);
        target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
        target.desc2_tv = Utils.findRequiredViewAsType(source, R.id.desc2_tv, "field 'desc2_tv'", TextView.class);

        // Task rows 1 to 4 follow the same row and description pairing as the condition rows.
        target.task_action1_rl = Utils.findRequiredView(source, R.id.task_action1_rl, "field 'task_action1_rl'");
        target.task_desc1_tv = Utils.findRequiredViewAsType(source, R.id.task_desc1_tv, "field 'task_desc1_tv'", TextView.class);

        target.task_action2_rl = Utils.findRequiredView(source, R.id.task_action2_rl, "field 'task_action2_rl'");
        target.task_desc2_tv = Utils.findRequiredViewAsType(source, R.id.task_desc2_tv, "field 'task_desc2_tv'", TextView.class);

        target.task_action3_rl = Utils.findRequiredView(source, R.id.task_action3_rl, "field 'task_action3_rl'");
        target.task_desc3_tv = Utils.findRequiredViewAsType(source, R.id.task_desc3_tv, "field 'task_desc3_tv'", TextView.class);

        target.task_action4_rl = Utils.findRequiredView(source, R.id.task_action4_rl, "field 'task_action4_rl'");
        target.task_desc4_tv = Utils.findRequiredViewAsType(source, R.id.task_desc4_tv, "field 'task_desc4_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SceneDeviceRollCurtainControlTypeAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before nulling fields makes a second unbind fail on the check
        // above instead of nulling fields again.
        this.target = null;
        target.condition_rcy = null;
        target.task_rcy = null;

        target.rl_back = null;
        target.tv_back_right = null;
        target.stitle_tv = null;
        target.action1_rl = null;
        target.desc1_tv = null;
        target.action2_rl = null;
        target.desc2_tv = null;

        target.task_action1_rl = null;
        target.task_desc1_tv = null;

        target.task_action2_rl = null;
        target.task_desc2_tv = null;

        target.task_action3_rl = null;
        target.task_desc3_tv = null;

        target.task_action4_rl = null;
        target.task_desc4_tv = null;
    }
}
