/*
 * Binds the near-lock activity's recycler, search indicator, its container and three result texts
 * to their layout ids, and nulls them all on unbind. When only the target is given, lookups go
 * through the activity's decor view. A missing id, or a view of the wrong type for the typed
 * fields, throws at bind time.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.nearlock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class GatewayNearLockAct_ViewBinding implements Unbinder {
    private GatewayNearLockAct target;

    public GatewayNearLockAct_ViewBinding(GatewayNearLockAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public GatewayNearLockAct_ViewBinding(GatewayNearLockAct target, View source) {
        this.target = target;

        target.lock_rcy = Utils.findRequiredViewAsType(source, R.id.lock_rcy, "field 'lock_rcy'", RecyclerView.class);
        target.search_iv = Utils.findRequiredView(source, R.id.search_iv, "field 'search_iv'");
        target.searching_ll = Utils.findRequiredView(source, R.id.searching_ll, "field 'searching_ll'");
        target.result_tv1 = Utils.findRequiredViewAsType(source, R.id.result_tv1, "field 'result_tv1'", TextView.class);
        target.result_tv2 = Utils.findRequiredViewAsType(source, R.id.result_tv2, "field 'result_tv2'", TextView.class);
        target.result_tv3 = Utils.findRequiredViewAsType(source, R.id.result_tv3, "field 'result_tv3'", TextView.class);
    }

    @Override
    public void unbind() {
        GatewayNearLockAct target = this.target;
        // Unbinding twice throws, because the first call already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lock_rcy = null;
        target.search_iv = null;
        target.searching_ll = null;
        target.result_tv1 = null;
        target.result_tv2 = null;
        target.result_tv3 = null;
    }
}
