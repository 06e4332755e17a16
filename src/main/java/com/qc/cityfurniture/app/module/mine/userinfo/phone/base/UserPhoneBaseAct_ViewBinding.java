/*
 * Binds phone_tv and next_tv of UserPhoneBaseAct by id, taking them from the window's decor view
 * when no source view is given, and clears them in unbind. findRequiredViewAsType makes a missing
 * id or a wrong view type fail at bind time.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.phone.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class UserPhoneBaseAct_ViewBinding implements Unbinder {
  private UserPhoneBaseAct target;

  public UserPhoneBaseAct_ViewBinding(UserPhoneBaseAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPhoneBaseAct_ViewBinding(UserPhoneBaseAct target, View source) {
    this.target = target;

    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPhoneBaseAct target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_tv = null;
    target.next_tv = null;
  }
}
