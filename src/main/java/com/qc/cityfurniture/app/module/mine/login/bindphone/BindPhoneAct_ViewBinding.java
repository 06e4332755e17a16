/*
 * Looks up the six views BindPhoneAct needs (the password-login link, Next button, phone input,
 * agreement box and the two agreement links) in a view tree and assigns them to its fields; unbind
 * nulls them again. The one-argument constructor searches the window's decor view, and
 * findRequiredView fails when an id is missing. Only the input is checked against a type,
 * EditText, since the other fields are plain View.
 */
package com.qc.cityfurniture.app.module.mine.login.bindphone;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class BindPhoneAct_ViewBinding implements Unbinder {
  private BindPhoneAct target;

  @UiThread
  public BindPhoneAct_ViewBinding(BindPhoneAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneAct_ViewBinding(BindPhoneAct target, View source) {
    this.target = target;

    target.txt_pwd = Utils.findRequiredView(source, R.id.txt_pwd, "field 'txt_pwd'");
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.checkbox_iv = Utils.findRequiredView(source, R.id.checkbox_iv, "field 'checkbox_iv'");
    target.privacy_tv = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacy_tv'");
    target.service_tv = Utils.findRequiredView(source, R.id.service_tv, "field 'service_tv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneAct target = this.target;
    // A second unbind throws since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_pwd = null;
    target.next_tv = null;
    target.ed_input = null;
    target.checkbox_iv = null;
    target.privacy_tv = null;
    target.service_tv = null;
  }
}
