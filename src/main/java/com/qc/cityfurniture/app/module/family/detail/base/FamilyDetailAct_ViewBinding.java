/*
 * Binds FamilyDetailAct's eight view fields to views found by id in a view tree, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set. Each lookup is required and names its field, so a
 * missing id is reported with that field name. unbind clears the target reference before nulling
 * the fields, so the binding can be undone only once.
 */
package com.qc.cityfurniture.app.module.family.detail.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class FamilyDetailAct_ViewBinding implements Unbinder {
    private FamilyDetailAct target;

    public FamilyDetailAct_ViewBinding(FamilyDetailAct target) {
        // The decor view holds the whole window, so every id set by the layout can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyDetailAct_ViewBinding(FamilyDetailAct target, View source) {
        this.target = target;

        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_family_num = Utils.findRequiredViewAsType(source, R.id.txt_family_num, "field 'txt_family_num'", TextView.class);
        target.txt_device_num = Utils.findRequiredViewAsType(source, R.id.txt_device_num, "field 'txt_device_num'", TextView.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
        target.familyname_rl = Utils.findRequiredView(source, R.id.familyname_rl, "field 'familyname_rl'");
        target.familymember_rl = Utils.findRequiredView(source, R.id.familymember_rl, "field 'familymember_rl'");
        target.familydevice_rl = Utils.findRequiredView(source, R.id.familydevice_rl, "field 'familydevice_rl'");
        target.seat_rl = Utils.findRequiredView(source, R.id.seat_rl, "field 'seat_rl'");
    }

    @Override
    public void unbind() {
        FamilyDetailAct target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.txt_family_num = null;
        target.txt_device_num = null;
        target.address_tv = null;
        target.familyname_rl = null;
        target.familymember_rl = null;
        target.familydevice_rl = null;
        target.seat_rl = null;
    }
}
