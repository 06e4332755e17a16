/*
 * Fills the view fields of a FamilyFrag from an inflated layout and clears them again. The
 * constructor looks up every bound view in the given source view by id, so it must run after that
 * layout exists. unbind nulls the same fields and may run only once per binding.
 */
package com.qc.cityfurniture.app.module.family.base;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.scrolltextview.MAutoScrollTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FamilyFrag_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which also uses it to detect a second unbind.
     */
    private FamilyFrag target;

    public FamilyFrag_ViewBinding(FamilyFrag target, View source) {
        this.target = target;

        // Each typed lookup fails the bind if the id is missing from source or if its view is not
        // of the given class; the quoted text names the field in that failure.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nestview = Utils.findRequiredViewAsType(source, R.id.nestview, "field 'nestview'", NestedScrollView.class);
        target.deviceinfo_tv = Utils.findRequiredViewAsType(source, R.id.deviceinfo_tv, "field 'deviceinfo_tv'", MAutoScrollTextView.class);
        target.familyname_tv = Utils.findRequiredViewAsType(source, R.id.familyname_tv, "field 'familyname_tv'", TextView.class);
        target.familyhome_des1 = Utils.findRequiredViewAsType(source, R.id.familyhome_des1, "field 'familyhome_des1'", TextView.class);
        target.txt_thermometer = Utils.findRequiredViewAsType(source, R.id.txt_thermometer, "field 'txt_thermometer'", TextView.class);
        target.txt_airdes = Utils.findRequiredViewAsType(source, R.id.txt_airdes, "field 'txt_airdes'", TextView.class);
        target.txt_common_equipment = Utils.findRequiredViewAsType(source, R.id.txt_common_equipment, "field 'txt_common_equipment'", TextView.class);
        target.scence_rcv = Utils.findRequiredViewAsType(source, R.id.scence_rcv, "field 'scence_rcv'", RecyclerView.class);
        target.device_rcy = Utils.findRequiredViewAsType(source, R.id.device_rcy, "field 'device_rcy'", RecyclerView.class);
        // These four are bound as plain View with no class check, so only View methods can be used
        // on them without a cast.
        target.img_small_bell = Utils.findRequiredView(source, R.id.img_small_bell, "field 'img_small_bell'");
        target.img_add = Utils.findRequiredView(source, R.id.img_add, "field 'img_add'");
        target.moving_rl = Utils.findRequiredView(source, R.id.moving_rl, "field 'moving_rl'");
        target.rl_one = Utils.findRequiredView(source, R.id.rl_one, "field 'rl_one'");
    }

    @Override
    public void unbind() {
        FamilyFrag target = this.target;
        // Nulling this.target before clearing the fields makes a second call fail here instead of
        // touching a released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.nestview = null;
        target.deviceinfo_tv = null;
        target.familyname_tv = null;
        target.familyhome_des1 = null;
        target.txt_thermometer = null;
        target.txt_airdes = null;
        target.txt_common_equipment = null;
        target.scence_rcv = null;
        target.device_rcy = null;
        target.img_small_bell = null;
        target.img_add = null;
        target.moving_rl = null;
        target.rl_one = null;
    }
}
