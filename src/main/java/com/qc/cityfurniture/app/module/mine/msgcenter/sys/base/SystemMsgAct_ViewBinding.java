/*
 * ButterKnife binding that fills SystemMsgAct's refresh layout and list fields by id and sets them
 * back to null on unbind.
 */
package com.qc.cityfurniture.app.module.mine.msgcenter.sys.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemMsgAct_ViewBinding implements Unbinder {

    private SystemMsgAct target;

    public SystemMsgAct_ViewBinding(SystemMsgAct target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SystemMsgAct_ViewBinding(SystemMsgAct target, View source) {
        this.target = target;
        // The view is cast to SmartRefreshLayout, and binding throws if it is missing.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SystemMsgAct target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rcy = null;
    }
}
