/*
 * Connects each @BindView field of RedPanelDeviceDetailAct to its view. It looks up each id inside
 * a source view and, where the field type needs it, casts the result. The required lookups fail
 * with a message naming the field when the layout lacks that id, so the ids in
 * act_device_redpanel_detail must match. unbind sets every bound field back to null and drops the
 * activity reference.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RedPanelDeviceDetailAct_ViewBinding implements Unbinder {
    private RedPanelDeviceDetailAct target;


    public RedPanelDeviceDetailAct_ViewBinding(RedPanelDeviceDetailAct target) {
        // Uses the window's decor view as the source, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public RedPanelDeviceDetailAct_ViewBinding(RedPanelDeviceDetailAct target, View source) {
        this.target = target;


        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.online_iv = Utils.findRequiredView(source, R.id.online_iv, "field 'online_iv'");
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
        target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
        target.addsub_rl = Utils.findRequiredView(source, R.id.addsub_rl, "field 'addsub_rl'");
        target.subdetial_rl = Utils.findRequiredView(source, R.id.subdetial_rl, "field 'subdetial_rl'");
        target.subnum_tv = Utils.findRequiredViewAsType(source, R.id.subnum_tv, "field 'subnum_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        RedPanelDeviceDetailAct target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcy = null;
        target.online_iv = null;
        target.tv_back_right = null;
        target.detail_iv = null;
        target.addsub_rl = null;
        target.subdetial_rl = null;
        target.subnum_tv = null;


    }

}
