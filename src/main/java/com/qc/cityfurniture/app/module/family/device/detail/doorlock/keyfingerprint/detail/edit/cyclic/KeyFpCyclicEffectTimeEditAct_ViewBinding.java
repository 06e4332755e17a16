/*
 * Connects the cyclic effect-time edit activity's view fields to views in its layout, and releases
 * them again. Construction looks up each id under the given root and stores the view in the
 * matching field of the activity. unbind reverses this by clearing every field, so it must run
 * once, after the bindings are no longer needed.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.cyclic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class KeyFpCyclicEffectTimeEditAct_ViewBinding implements Unbinder {
    private KeyFpCyclicEffectTimeEditAct target;

    /**
     * With only the activity given, the search root is its window's decor view, so the layout must
     * already be set.
     */
    public KeyFpCyclicEffectTimeEditAct_ViewBinding(KeyFpCyclicEffectTimeEditAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with the quoted field description if its id is missing from the layout.
     * The typed lookups also require the view to be a TextView.
     */
    public KeyFpCyclicEffectTimeEditAct_ViewBinding(KeyFpCyclicEffectTimeEditAct target, View source) {
        this.target = target;

        target.stime_rl = Utils.findRequiredView(source, R.id.stime_rl, "field 'stime_rl'");
        target.etime_rl = Utils.findRequiredView(source, R.id.etime_rl, "field 'etime_rl'");
        target.effectdate_rl = Utils.findRequiredView(source, R.id.effectdate_rl, "field 'effectdate_rl'");
        target.start_time_rl = Utils.findRequiredView(source, R.id.start_time_rl, "field 'start_time_rl'");
        target.end_time_rl = Utils.findRequiredView(source, R.id.end_time_rl, "field 'end_time_rl'");
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.sdatetime_tv = Utils.findRequiredViewAsType(source, R.id.sdatetime_tv, "field 'sdatetime_tv'", TextView.class);
        target.edatetime_tv = Utils.findRequiredViewAsType(source, R.id.edatetime_tv, "field 'edatetime_tv'", TextView.class);
        target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
        target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
        target.effectdate_tv = Utils.findRequiredViewAsType(source, R.id.effectdate_tv, "field 'effectdate_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The stored target is cleared before the fields, so a second call finds null and throws
        // instead of clearing twice.
        KeyFpCyclicEffectTimeEditAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stime_rl = null;
        target.etime_rl = null;
        target.effectdate_rl = null;
        target.start_time_rl = null;
        target.end_time_rl = null;
        target.tv_back_right = null;
        target.sdatetime_tv = null;
        target.edatetime_tv = null;
        target.start_time_tv = null;
        target.end_time_tv = null;
        target.effectdate_tv = null;
    }
}
