/*
 * Looks up each of the red-air scene activity's views by resource id in a source view and stores
 * it in the matching activity field, then sets those fields back to null on unbind. The
 * one-argument constructor uses the activity window's decor view as the source, so the layout must
 * already be set before binding. Each binding can be unbound only once: the target reference is
 * dropped first, so a second call throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.scene.create.device.redair.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDeviceRedAirTypeAct_ViewBinding implements Unbinder {
    private SceneDeviceRedAirTypeAct target;

    /**
     * The decor view holds the whole window content, so the ids below are searched across the
     * entire activity layout.
     */
    public SceneDeviceRedAirTypeAct_ViewBinding(SceneDeviceRedAirTypeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SceneDeviceRedAirTypeAct_ViewBinding(SceneDeviceRedAirTypeAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a
        // layout change fails here at bind time rather than later.
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
        // The six action rows are bound as plain View with no type check, so any view kind in the
        // layout is accepted for them.
        target.action1_rl = Utils.findRequiredView(source, R.id.action1_rl, "field 'action1_rl'");
        target.action2_rl = Utils.findRequiredView(source, R.id.action2_rl, "field 'action2_rl'");
        target.action3_rl = Utils.findRequiredView(source, R.id.action3_rl, "field 'action3_rl'");
        target.action4_rl = Utils.findRequiredView(source, R.id.action4_rl, "field 'action4_rl'");
        target.action5_rl = Utils.findRequiredView(source, R.id.action5_rl, "field 'action5_rl'");
        target.action6_rl = Utils.findRequiredView(source, R.id.action6_rl, "field 'action6_rl'");

        // Only rows 3 to 6 have a description text; rows 1 and 2 have no matching desc field.
        target.desc3_tv = Utils.findRequiredViewAsType(source, R.id.desc3_tv, "field 'desc3_tv'", TextView.class);
        target.desc4_tv = Utils.findRequiredViewAsType(source, R.id.desc4_tv, "field 'desc4_tv'", TextView.class);
        target.desc5_tv = Utils.findRequiredViewAsType(source, R.id.desc5_tv, "field 'desc5_tv'", TextView.class);
        target.desc6_tv = Utils.findRequiredViewAsType(source, R.id.desc6_tv, "field 'desc6_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SceneDeviceRedAirTypeAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields makes a repeated unbind hit the
        // exception on the check above.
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

        target.desc3_tv = null;
        target.desc4_tv = null;
        target.desc5_tv = null;
        target.desc6_tv = null;
    }
}
