/*
 * Finds the rate_tv text view of RollbackExecuteAct by id. When no source view is given, it
 * searches the window's decor view. unbind nulls that field and drops the target, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.execute;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class RollbackExecuteAct_ViewBinding implements Unbinder {
    private RollbackExecuteAct target;

    public RollbackExecuteAct_ViewBinding(RollbackExecuteAct target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public RollbackExecuteAct_ViewBinding(RollbackExecuteAct target, View source) {
        this.target = target;

        target.rate_tv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rate_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        RollbackExecuteAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rate_tv = null;
    }
}
