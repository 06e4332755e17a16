/*
 * Binds the detail screen's views by resource id into the activity's fields and clears them again
 * on unbind. The constructor looks up each id in the source view and stores the typed result.
 * unbind nulls every field and may run only once.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockKeyDetialAct_ViewBinding implements Unbinder {
    private DoorLockKeyDetialAct target;

    public DoorLockKeyDetialAct_ViewBinding(DoorLockKeyDetialAct target) {
        // With no explicit source, views are searched in the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockKeyDetialAct_ViewBinding(DoorLockKeyDetialAct target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing or the view has a different
        // type, so a layout change that drops or retypes a view fails here.
        target.img_iv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'img_iv'", ImageView.class);
        target.username_tv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'username_tv'", TextView.class);
        target.typename_tv = Utils.findRequiredViewAsType(source, R.id.typename_tv, "field 'typename_tv'", TextView.class);
        target.psw_tv = Utils.findRequiredViewAsType(source, R.id.psw_tv, "field 'psw_tv'", TextView.class);
        target.auth_tv = Utils.findRequiredViewAsType(source, R.id.auth_tv, "field 'auth_tv'", TextView.class);
        target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
    }

    @Override
    public void unbind() {
        DoorLockKeyDetialAct target = this.target;
        // A second unbind throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_iv = null;
        target.username_tv = null;
        target.typename_tv = null;
        target.psw_tv = null;
        target.auth_tv = null;
        target.bottom_rl = null;
    }
}
