/*
 * Binds FamilyControlAct's refresh layout, list and add button by id and clears them on unbind,
 * which may run only once.
 */
package com.qc.cityfurniture.app.module.family.control.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamilyControlAct_ViewBinding implements Unbinder {
    private FamilyControlAct target;

    public FamilyControlAct_ViewBinding(FamilyControlAct target) {
        // Uses the activity window's decor view as the root, so the content view must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyControlAct_ViewBinding(FamilyControlAct target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        FamilyControlAct target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcy = null;
        target.add_tv = null;
    }
}
