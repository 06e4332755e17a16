/*
 * Binds the image and rate text fields of AddDeviceConnectAct by id from a root view, by default
 * the activity window's decor view. unbind nulls them and throws if it is called a second time.
 */
package com.qc.cityfurniture.app.module.family.device.add.connect.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddDeviceConnectAct_ViewBinding implements Unbinder {
    private AddDeviceConnectAct target;

    public AddDeviceConnectAct_ViewBinding(AddDeviceConnectAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddDeviceConnectAct_ViewBinding(AddDeviceConnectAct target, View source) {
        this.target = target;

        // Each required lookup fails, naming the field in its message, when the layout lacks the
        // id or the view has another type.
        target.deviceimg_iv = Utils.findRequiredViewAsType(source, R.id.deviceimg_iv, "field 'deviceimg_iv'", ImageView.class);
        target.rate_tv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rate_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        AddDeviceConnectAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceimg_iv = null;
        target.rate_tv = null;
    }
}
