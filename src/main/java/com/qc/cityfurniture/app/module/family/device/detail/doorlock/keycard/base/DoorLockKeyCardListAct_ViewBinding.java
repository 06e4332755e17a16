/*
 * Binds each view field of the card-list activity by looking up its id in a root view, and sets
 * those fields back to null on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycard.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockKeyCardListAct_ViewBinding implements Unbinder {
    private DoorLockKeyCardListAct target;

    public DoorLockKeyCardListAct_ViewBinding(DoorLockKeyCardListAct target) {
        // With only the activity given, the window's decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockKeyCardListAct_ViewBinding(DoorLockKeyCardListAct target, View source) {
        this.target = target;

        // Each lookup fails if the id is not in the layout; the quoted field name is used to
        // describe the missing view.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
        target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    }

    @Override
    public void unbind() {
        DoorLockKeyCardListAct target = this.target;
        // Unbind works once: it nulls target first, so a second call throws instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.bottom_rl = null;
        target.empty_ll = null;
        target.tv_back_right = null;
        target.rcy = null;
        target.search_et = null;
    }
}
