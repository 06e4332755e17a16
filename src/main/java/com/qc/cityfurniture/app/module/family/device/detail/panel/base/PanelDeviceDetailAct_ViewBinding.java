/*
 * Finds the five views the activity uses in its layout and assigns them to its fields; unbind
 * nulls them again.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PanelDeviceDetailAct_ViewBinding implements Unbinder {
    private PanelDeviceDetailAct target;

    @UiThread
    public PanelDeviceDetailAct_ViewBinding(PanelDeviceDetailAct target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PanelDeviceDetailAct_ViewBinding(PanelDeviceDetailAct target, View source) {
        this.target = target;

        // A missing id makes the lookup throw with the field name in the message, rather than
        // leaving the field null.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        // Taken as a plain View with no cast, matching the field type.
        target.online_iv = Utils.findRequiredView(source, R.id.online_iv, "field 'online_iv'");
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
        target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        PanelDeviceDetailAct target = this.target;
        // A second unbind throws, since the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcy = null;
        target.online_iv = null;
        target.tv_back_right = null;
        target.detail_iv = null;
    }
}
