/*
 * Binds UserInfoMoreAct's eight injected view fields, four clickable rows and four value labels,
 * by id from a root view, which is the decor view by default, and nulls them all on unbind. A
 * missing id makes the findRequired lookups fail, and the label lookups also check that each view
 * is a TextView. Calling unbind twice throws IllegalStateException, since target is cleared on the
 * first call.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class UserInfoMoreAct_ViewBinding implements Unbinder 
{
    private UserInfoMoreAct target;

    public UserInfoMoreAct_ViewBinding(UserInfoMoreAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoMoreAct_ViewBinding(UserInfoMoreAct target, View source) {
        this.target = target;

        target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
        target.gender_rl = Utils.findRequiredView(source, R.id.gender_rl, "field 'gender_rl'");
        target.area_rl = Utils.findRequiredView(source, R.id.area_rl, "field 'area_rl'");
        target.birth_rl = Utils.findRequiredView(source, R.id.birth_rl, "field 'birth_rl'");
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.gender_tv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'gender_tv'", TextView.class);
        target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
        target.birth_tv = Utils.findRequiredViewAsType(source, R.id.birth_tv, "field 'birth_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        UserInfoMoreAct target = this.target;
        if (target == null) 
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields is what arms the repeat-unbind check; nulling the
        // fields means the activity no longer refers to the views.
        this.target = null;

        target.name_rl = null;
        target.gender_rl = null;
        target.area_rl = null;
        target.birth_rl = null;
        target.name_tv = null;
        target.gender_tv = null;
        target.area_tv = null;
        target.birth_tv = null;
    }
}
