/*
 * Looks up each annotated view of RoomFrag by its id in the inflated layout and stores it in the
 * matching field. unbind sets those fields back to null.
 */
package com.qc.cityfurniture.app.module.room.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RoomFrag_ViewBinding implements Unbinder {
    private RoomFrag target;

    /**
     * Each findRequired call fails with an error that names the field if the id is missing from
     * the source view. So the layout must contain all five views.
     */
    public RoomFrag_ViewBinding(RoomFrag target, View source) {
        this.target = target;

        target.statusiv = Utils.findRequiredView(source, R.id.statusiv, "field 'statusiv'");
        target.tv_back_right = Utils.findRequiredView(source, R.id.tv_back_right, "field 'tv_back_right'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RoomFrag target = this.target;
        // The target is cleared before the fields. A second unbind therefore throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusiv = null;
        target.tv_back_right = null;
        target.tv_title = null;
        target.refreshLayout = null;
        target.rcy = null;
    }
}
