/*
 * Connects the effect-time edit activity's save label, its two clickable rows and their two time
 * labels to views in its layout, and clears them again on unbind. Construction from the activity
 * alone searches its window's decor view. Each lookup fails with the quoted field description if
 * its id is absent. unbind may run only once: it clears its target first and throws on a second
 * call.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keyfingerprint.detail.edit.effecttime;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class KeyFingerprintEffectTimeEditAct_ViewBinding implements Unbinder {
    private KeyFingerprintEffectTimeEditAct target;

    public KeyFingerprintEffectTimeEditAct_ViewBinding(KeyFingerprintEffectTimeEditAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public KeyFingerprintEffectTimeEditAct_ViewBinding(KeyFingerprintEffectTimeEditAct target, View source) {
        this.target = target;

        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);

        target.stime_rl = Utils.findRequiredView(source, R.id.stime_rl, "field 'stime_rl'");
        target.etime_rl = Utils.findRequiredView(source, R.id.etime_rl, "field 'etime_rl'");
        target.stime_tv = Utils.findRequiredViewAsType(source, R.id.stime_tv, "field 'stime_tv'", TextView.class);
        target.etime_tv = Utils.findRequiredViewAsType(source, R.id.etime_tv, "field 'etime_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        KeyFingerprintEffectTimeEditAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back_right = null;

        target.stime_rl = null;
        target.etime_rl = null;
        target.stime_tv = null;
        target.etime_tv = null;
    }
}
