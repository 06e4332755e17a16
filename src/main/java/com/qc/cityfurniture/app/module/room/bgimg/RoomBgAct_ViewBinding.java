/*
 * Looks up RoomBgAct's annotated views by id in the inflated layout and stores them in its fields.
 * unbind sets those fields back to null.
 */
package com.qc.cityfurniture.app.module.room.bgimg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RoomBgAct_ViewBinding implements Unbinder {
    private RoomBgAct target;

    /**
     * Uses the window's decor view as the source. It must run after the content view is set, or
     * the required lookups fail.
     */
    public RoomBgAct_ViewBinding(RoomBgAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoomBgAct_ViewBinding(RoomBgAct target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.selecttype_rl = Utils.findRequiredView(source, R.id.selecttype_rl, "field 'selecttype_rl'");
    }

    @Override
    public void unbind() {
        RoomBgAct target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcy = null;
        target.selecttype_rl = null;
    }
}
