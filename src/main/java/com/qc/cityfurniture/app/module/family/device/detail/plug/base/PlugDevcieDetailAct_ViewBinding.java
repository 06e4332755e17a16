/*
 * Binds the plug detail screen's six views into the activity's fields and clears them again. The
 * one-argument constructor searches under the window's decor view. A missing view fails at once
 * with the quoted field name. A second unbind() call throws.
 */
package com.qc.cityfurniture.app.module.family.device.detail.plug.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PlugDevcieDetailAct_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a repeated call is detected.
     */
    private PlugDevcieDetailAct target;

    public PlugDevcieDetailAct_ViewBinding(PlugDevcieDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlugDevcieDetailAct_ViewBinding(PlugDevcieDetailAct target, View source) {
        this.target = target;

        // Also checks that the view really is a SmartRefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.online_iv = Utils.findRequiredView(source, R.id.online_iv, "field 'online_iv'");
        target.switch_iv = Utils.findRequiredView(source, R.id.switch_iv, "field 'switch_iv'");
        target.gongl_tv = Utils.findRequiredViewAsType(source, R.id.gongl_tv, "field 'gongl_tv'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
        target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlugDevcieDetailAct target = this.target;
        // Prevents clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.online_iv = null;
        target.switch_iv = null;
        target.gongl_tv = null;
        target.tv_back_right = null;
        target.detail_iv = null;
    }
}
