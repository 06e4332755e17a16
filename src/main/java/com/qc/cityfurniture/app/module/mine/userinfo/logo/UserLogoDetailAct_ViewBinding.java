/*
 * Binds UserLogoDetailAct's two injected view fields by id from a root view, which is the window's
 * decor view by default, and clears them again on unbind. The findRequired lookups fail if the
 * layout lacks either id. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.logo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.EnhancedImageView;

public class UserLogoDetailAct_ViewBinding implements Unbinder 
{
    private UserLogoDetailAct target;

    public UserLogoDetailAct_ViewBinding(UserLogoDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserLogoDetailAct_ViewBinding(UserLogoDetailAct target, View source) {
        this.target = target;

        target.img_head_portrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'img_head_portrait'", EnhancedImageView.class);
        target.set_iv = Utils.findRequiredView(source, R.id.set_iv, "field 'set_iv'");
    }

    @Override
    public void unbind() {
        UserLogoDetailAct target = this.target;
        if (target == null) 
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first is what makes the repeat-unbind check work.
        this.target = null;

        target.img_head_portrait = null;
        target.set_iv = null;
    }
}
