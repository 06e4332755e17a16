/*
 * Wires the gateway list activity's four view fields to their layout ids and clears them again on
 * unbind. When only the target is given, the one-argument constructor searches the activity's
 * decor view. A missing id, or a view of the wrong type for the typed fields, makes the lookup
 * throw at bind time.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockGwListAct_ViewBinding implements Unbinder {
    private DoorLockGwListAct target;

    public DoorLockGwListAct_ViewBinding(DoorLockGwListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockGwListAct_ViewBinding(DoorLockGwListAct target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
        target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DoorLockGwListAct target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.bottom_rl = null;
        target.empty_ll = null;
        target.rcy = null;
    }
}
