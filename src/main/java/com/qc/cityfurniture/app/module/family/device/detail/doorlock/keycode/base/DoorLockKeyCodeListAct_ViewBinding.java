/*
 * Connects each view field of DoorLockKeyCodeListAct to its view by id and clears them again,
 * following ButterKnife's Unbinder contract. The binding holds the activity until unbind, which
 * nulls every field so the views can be released.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.keycode.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockKeyCodeListAct_ViewBinding implements Unbinder {
    private DoorLockKeyCodeListAct target;

    @UiThread
    public DoorLockKeyCodeListAct_ViewBinding(DoorLockKeyCodeListAct target) {
        // An activity binds against its window's decor view, so every id is looked up in the whole
        // content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoorLockKeyCodeListAct_ViewBinding(DoorLockKeyCodeListAct target, View source) {
        this.target = target;

        // Each lookup is required: a missing id makes ButterKnife throw with the field's name in
        // the message, rather than leave the field null.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
        target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorLockKeyCodeListAct target = this.target;
        // Calling unbind a second time fails fast instead of clearing again.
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
