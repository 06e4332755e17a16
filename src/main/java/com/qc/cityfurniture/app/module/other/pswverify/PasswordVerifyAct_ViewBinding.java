/*
 * Binds PasswordVerifyAct's phone, password and submit views from a view tree and nulls them on
 * unbind. The one-argument constructor searches the activity's decor view, and each required
 * lookup fails when its id is missing from the layout. A second unbind call throws because target
 * was already cleared.
 */
package com.qc.cityfurniture.app.module.other.pswverify;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class PasswordVerifyAct_ViewBinding implements Unbinder {
  private PasswordVerifyAct target;

  public PasswordVerifyAct_ViewBinding(PasswordVerifyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordVerifyAct_ViewBinding(PasswordVerifyAct target, View source) {
    this.target = target;

    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
  }

  @Override
  public void unbind() {
    PasswordVerifyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et = null;
    target.password_et = null;
    target.next_tv = null;
  }
}
