/*
 * Connects the activity's @BindView fields to the views of its layout. The one-argument
 * constructor searches the window's decor view; the two-argument one searches any given root. Each
 * field is found by its id, and the required lookups fail with an error naming the field if a view
 * is missing or has the wrong type, so the activity never sees a null binding. unbind nulls every
 * field and the stored target.
 */
package com.qc.cityfurniture.app.module.scene.create.device.music.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceMusicTypeAct_ViewBinding implements Unbinder {

    private SceneDeviceMusicTypeAct target;

    /**
     * Called after the layout is set, so the decor view already holds the inflated rows.
     */
    public SceneDeviceMusicTypeAct_ViewBinding(SceneDeviceMusicTypeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The string passed with each id is used only to name the field in the error raised when the
     * lookup fails.
     */
    public SceneDeviceMusicTypeAct_ViewBinding(SceneDeviceMusicTypeAct target, View source) {
        this.target = target;
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
        target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
        target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
        target.action3_rl = Utils.findRequiredView(source, R.id.action3_rl, "field 'action3_rl'");
        target.action4_rl = Utils.findRequiredView(source, R.id.action4_rl, "field 'action4_rl'");
        target.action5_rl = Utils.findRequiredView(source, R.id.action5_rl, "field 'action5_rl'");
        target.action6_rl = Utils.findRequiredView(source, R.id.action6_rl, "field 'action6_rl'");
        target.action7_rl = Utils.findRequiredView(source, R.id.action7_rl, "field 'action7_rl'");
        target.desc7_tv = Utils.findRequiredViewAsType(source, R.id.desc7_tv, "field 'desc7_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SceneDeviceMusicTypeAct target = this.target;
        // A second unbind finds the target already cleared and throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rl_back = null;
        target.tv_back_right = null;
        target.stitle_tv = null;
        target.action1_rl = null;
        target.action2_rl = null;
        target.action3_rl = null;
        target.action4_rl = null;
        target.action5_rl = null;
        target.action6_rl = null;
        target.action7_rl = null;
        target.desc7_tv = null;

    }
}
