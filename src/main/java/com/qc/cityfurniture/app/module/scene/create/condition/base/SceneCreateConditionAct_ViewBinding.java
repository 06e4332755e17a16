/*
 * Butter Knife binding for SceneCreateConditionAct: it finds the seven @BindView fields by id in a
 * root view and assigns them, and unbind clears them again.
 */
package com.qc.cityfurniture.app.module.scene.create.condition.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneCreateConditionAct_ViewBinding implements Unbinder {
    private SceneCreateConditionAct target;

    public SceneCreateConditionAct_ViewBinding(SceneCreateConditionAct target) {
        // Uses the window's decor view as the root, so the content layout must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SceneCreateConditionAct_ViewBinding(SceneCreateConditionAct target, View source) {
        this.target = target;

        target.device_rl = Utils.findRequiredView(source, R.id.device_rl, "field 'device_rl'");
        target.click_rl = Utils.findRequiredView(source, R.id.click_rl, "field 'click_rl'");
        target.seat_rl = Utils.findRequiredView(source, R.id.seat_rl, "field 'seat_rl'");
        target.voice_rl = Utils.findRequiredView(source, R.id.voice_rl, "field 'voice_rl'");
        target.assigntime_rl = Utils.findRequiredView(source, R.id.assigntime_rl, "field 'assigntime_rl'");
        target.time_ll_tx1 = Utils.findRequiredViewAsType(source, R.id.time_ll_tx1, "field 'time_ll_tx1'", TextView.class);
        target.time_ll_tx2 = Utils.findRequiredViewAsType(source, R.id.time_ll_tx2, "field 'time_ll_tx2'", TextView.class);
    }

    @Override
    public void unbind() {
        SceneCreateConditionAct target = this.target;
        // Clearing target before the fields makes a second unbind call throw instead of silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field so the activity no longer holds its views after unbinding.
        target.device_rl = null;
        target.click_rl = null;
        target.seat_rl = null;
        target.voice_rl = null;
        target.assigntime_rl = null;
        target.time_ll_tx1 = null;
        target.time_ll_tx2 = null;
    }
}
