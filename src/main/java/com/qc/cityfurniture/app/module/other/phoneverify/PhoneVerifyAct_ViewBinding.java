/*
 * Binds PhoneVerifyAct's four view fields from a view tree and clears them again on unbind. The
 * one-argument constructor looks them up in the activity's decor view, while the two-argument one
 * takes any root. Each required lookup fails if its id is absent. unbind may run once, since a
 * second call finds target already null and throws.
 */
package com.qc.cityfurniture.app.module.other.phoneverify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class PhoneVerifyAct_ViewBinding implements Unbinder {
  private PhoneVerifyAct target;

  public PhoneVerifyAct_ViewBinding(PhoneVerifyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneVerifyAct_ViewBinding(PhoneVerifyAct target, View source) {
    this.target = target;

    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.getCode_tv = Utils.findRequiredViewAsType(source, R.id.getCode_tv, "field 'getCode_tv'", TextView.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    // next_tv is looked up as a plain View, so no widget type is checked for it.
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
  }

  @Override
  public void unbind() {
    PhoneVerifyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_tv = null;
    target.getCode_tv = null;
    target.code_et = null;
    target.next_tv = null;
  }
}
