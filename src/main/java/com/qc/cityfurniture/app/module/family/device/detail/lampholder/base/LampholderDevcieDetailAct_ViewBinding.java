/*
 * Binds the activity's annotated view fields to views looked up by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Every lookup uses the
 * required variant, so a missing id or a wrong view type fails at bind time with a message naming
 * the field. unbind may run only once; a second call throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.device.detail.lampholder.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LampholderDevcieDetailAct_ViewBinding implements Unbinder {
    private LampholderDevcieDetailAct target;

    public LampholderDevcieDetailAct_ViewBinding(LampholderDevcieDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public LampholderDevcieDetailAct_ViewBinding(LampholderDevcieDetailAct target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.online_iv = Utils.findRequiredView(source, R.id.online_iv, "field 'online_iv'");
        target.switch_iv = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv'");
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
        target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        LampholderDevcieDetailAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.refreshLayout = null;
        target.online_iv = null;
        target.switch_iv = null;
        target.tv_back_right = null;
        target.detail_iv = null;
    }
}
