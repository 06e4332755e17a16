/*
 * Binds the three view fields of DeviceCategoryListAct by id from a root view and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each required lookup fails, naming the field in its message, when the id is absent or the
 * view has another type.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.list;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DeviceCategoryListAct_ViewBinding implements Unbinder {
    private DeviceCategoryListAct target;

    public DeviceCategoryListAct_ViewBinding(DeviceCategoryListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceCategoryListAct_ViewBinding(DeviceCategoryListAct target, View source) {
        this.target = target;

        target.device_rcv = Utils.findRequiredViewAsType(source, R.id.device_rcv, "field 'device_rcv'", RecyclerView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.main_ll = Utils.findRequiredView(source, R.id.main_ll, "field 'main_ll'");
    }

    @Override
    public void unbind() {
        DeviceCategoryListAct target = this.target;
        // unbind may run only once. The target reference is dropped before the fields are nulled,
        // so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.device_rcv = null;
        target.search_et = null;
        target.main_ll = null;
    }
}
