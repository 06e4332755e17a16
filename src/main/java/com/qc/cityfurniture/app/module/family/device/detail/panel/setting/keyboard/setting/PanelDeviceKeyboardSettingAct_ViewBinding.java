/*
 * Binds the views of the keyboard-button settings screen into the activity's fields and later
 * clears them. The one-argument constructor searches under the activity window's decor view, and
 * the two-argument constructor resolves each id from the given root view. A missing view fails at
 * once with the quoted field name in the error. unbind() is meant to run once after binding,
 * because a second call throws.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class PanelDeviceKeyboardSettingAct_ViewBinding implements Unbinder {

    /**
     * Held only between binding and unbind(); null afterwards marks the bindings as already
     * cleared.
     */
    private PanelDeviceKeyboardSettingAct target;

    public PanelDeviceKeyboardSettingAct_ViewBinding(PanelDeviceKeyboardSettingAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public PanelDeviceKeyboardSettingAct_ViewBinding(PanelDeviceKeyboardSettingAct target, View source) {
        this.target = target;

        target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
        // findRequiredViewAsType also casts to the given class, so a view of another type in the
        // layout fails here rather than at first use.
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.type_rl = Utils.findRequiredView(source, R.id.type_rl, "field 'type_rl'");
        target.icon_rl = Utils.findRequiredView(source, R.id.icon_rl, "field 'icon_rl'");
        target.sethome_rl = Utils.findRequiredView(source, R.id.sethome_rl, "field 'sethome_rl'");
        target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
        target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
        target.homeswitch_iv = Utils.findRequiredView(source, R.id.homeswitch_iv, "field 'homeswitch_iv'");
        target.arrow_iv = Utils.findRequiredView(source, R.id.arrow_iv, "field 'arrow_iv'");
        target.ablechange_tv = Utils.findRequiredViewAsType(source, R.id.ablechange_tv, "field 'ablechange_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        PanelDeviceKeyboardSettingAct target = this.target;
        // A repeated unbind() fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the null check above catches any later call.
        this.target = null;

        // Nulling every field drops the activity's references to the inflated view tree.
        target.name_rl = null;
        target.name_tv = null;
        target.type_rl = null;
        target.icon_rl = null;
        target.sethome_rl = null;
        target.type_tv = null;
        target.icon_iv = null;
        target.homeswitch_iv = null;
        target.arrow_iv = null;
        target.ablechange_tv = null;
    }
}
