/*
 * Butter Knife binding for SceneDetailAct. The one-argument constructor binds against the window's
 * decor view; the two-argument one finds each of the nine bound ids in the given root and writes
 * them into the activity's fields. The refresh layout, the name text and the two recycler views
 * are looked up with their types; the rest are plain View lookups. unbind nulls the same fields
 * and drops the target.
 */
package com.qc.cityfurniture.app.module.scene.detail.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SceneDetailAct_ViewBinding implements Unbinder {
    private SceneDetailAct target;

    public SceneDetailAct_ViewBinding(SceneDetailAct target) {
        // Views are only found in the decor view once the activity's content layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public SceneDetailAct_ViewBinding(SceneDetailAct target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw rather than leave the
        // field null.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        // These fields are declared as View, so the lookup needs no type check but still fails
        // when the id is absent.
        target.more_iv = Utils.findRequiredView(source, R.id.more_iv, "field 'more_iv'");
        target.save_tv = Utils.findRequiredView(source, R.id.save_tv, "field 'save_tv'");
        target.edit_more_tv = Utils.findRequiredView(source, R.id.edit_more_tv, "field 'edit_more_tv'");
        target.bottom_ll = Utils.findRequiredView(source, R.id.bottom_ll, "field 'bottom_ll'");
        target.par_fl = Utils.findRequiredView(source, R.id.par_fl, "field 'par_fl'");
        target.condition_value_rcv = Utils.findRequiredViewAsType(source, R.id.condition_value_rcv, "field 'condition_value_rcv'", RecyclerView.class);
        target.task_value_rcv = Utils.findRequiredViewAsType(source, R.id.task_value_rcv, "field 'task_value_rcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SceneDetailAct target = this.target;
        // A second unbind throws because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor assigned, so the activity keeps no view
        // references after unbinding.
        target.refreshLayout = null;
        target.name_tv = null;
        target.more_iv = null;
        target.save_tv = null;
        target.edit_more_tv = null;
        target.bottom_ll = null;
        target.par_fl = null;
        target.condition_value_rcv = null;
        target.task_value_rcv = null;
    }
}
