/*
 * Binds the layout views of SceneDeviceOpclCurtainControlTypeAct to its fields and later clears
 * them. The constructor looks up each view by resource id in a source view and stores it on the
 * target activity. That covers the condition list, the task list, the title bar texts, two
 * condition action rows and four task action rows, each with a description text. unbind() nulls
 * every one of those fields and drops the target. After that, the binding cannot be used again.
 */
package com.qc.cityfurniture.app.module.scene.create.device.opclcurtain.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceOpclCurtainControlTypeAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind() to mark the binding as cleared.
     */
    private SceneDeviceOpclCurtainControlTypeAct target;

    /**
     * Uses the activity window's decor view as the lookup root, so the activity's content view
     * must already be set when this runs.
     */
    public SceneDeviceOpclCurtainControlTypeAct_ViewBinding(SceneDeviceOpclCurtainControlTypeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each ButterKnife findRequiredView call throws if the id is not found in source, so the
     * layout must contain every id listed here. The AsType variants also cast the view to
     * TextView.
     */
    public SceneDeviceOpclCurtainControlTypeAct_ViewBinding(SceneDeviceOpclCurtainControlTypeAct target, View source) {
        this.target = target;

        target.condition_rcy = Utils.findRequiredView(source, R.id.condition_rcy, "field 'condition_rcy'");
        target.task_rcy = Utils.findRequiredView(source, R.id.task_rcy, "field 'task_rcy'");
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
        target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
        target.desc1_tv = Utils.findRequiredViewAsType(source, R.id.desc1_tv, "field 'desc1_tv'", TextView.class);
        target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
        target.desc2_tv = Utils.findRequiredViewAsType(source, R.id.desc2_tv, "field 'desc2_tv'", TextView.class);

        // The task rows come in row/description pairs, numbered 1 to 4, alongside the two
        // condition pairs above.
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
        SceneDeviceOpclCurtainControlTypeAct target = this.target;
        // A second unbind() call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled, so the activity holds no view
        // references after unbinding.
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
