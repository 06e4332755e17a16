/*
 * Binds the panel scene screen's two title buttons, subtitle text and action list to the
 * activity's fields, and clears them on unbind. Lookups use the window's decor view unless another
 * root is given. Each id must exist in the layout, or the ButterKnife lookup throws.
 */
package com.qc.cityfurniture.app.module.scene.create.device.paneltype.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SceneDevicePanelTypeAct_ViewBinding implements Unbinder {
    private SceneDevicePanelTypeAct target;

    public SceneDevicePanelTypeAct_ViewBinding(SceneDevicePanelTypeAct target) {
        // The activity's content view must already be set so the decor view holds these ids.
        this(target, target.getWindow().getDecorView());
    }

    public SceneDevicePanelTypeAct_ViewBinding(SceneDevicePanelTypeAct target, View source) {
        this.target = target;

        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
        target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
        target.stitle_tv = Utils.findRequiredViewAsType(source, R.id.stitle_tv, "field 'stitle_tv'", TextView.class);
        // The list is cast to RecyclerView; the other three views are cast to TextView.
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneDevicePanelTypeAct target = this.target;
        // Unbinding twice throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_back = null;
        target.tv_back_right = null;
        target.stitle_tv = null;
        target.rcy = null;
    }
}
