/*
 * Butter Knife binding for PasswordLoginAct. The constructor finds each view by id in the given
 * root and assigns it to the activity's fields. unbind nulls them all and may be called only once.
 */
package com.qc.cityfurniture.app.module.mine.login.pwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class PasswordLoginAct_ViewBinding implements Unbinder {
  private PasswordLoginAct target;

  public PasswordLoginAct_ViewBinding(PasswordLoginAct target) {
    // The window's decor view is the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginAct_ViewBinding(PasswordLoginAct target, View source) {
    this.target = target;

    // ed_phone is filled from the ed_input id; the field name and the layout id differ.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_phone'", EditText.class);
    target.ed_input_pwd = Utils.findRequiredViewAsType(source, R.id.ed_input_pwd, "field 'ed_input_pwd'", EditText.class);
    target.img_enter = Utils.findRequiredView(source, R.id.img_enter, "field 'img_enter'");
    // Typed lookup: a missing id or a view that is not an ImageView fails immediately.
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.checkbox_iv = Utils.findRequiredView(source, R.id.checkbox_iv, "field 'checkbox_iv'");
    target.txt_forget = Utils.findRequiredView(source, R.id.txt_forget, "field 'txt_forget'");
    target.show_iv = Utils.findRequiredView(source, R.id.show_iv, "field 'show_iv'");
    target.qq_tv = Utils.findRequiredView(source, R.id.qq_tv, "field 'qq_tv'");
    target.wechat_tv = Utils.findRequiredView(source, R.id.wechat_tv, "field 'wechat_tv'");
    target.privacy_tv = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacy_tv'");
    target.service_tv = Utils.findRequiredView(source, R.id.service_tv, "field 'service_tv'");
  }

  @Override
  public void unbind() {
    PasswordLoginAct target = this.target;
    // Clearing twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are released so the activity stops holding its views after unbind.
    target.ed_phone = null;
    target.ed_input_pwd = null;
    target.img_enter = null;
    target.img_check = null;
    target.checkbox_iv = null;
    target.txt_forget = null;
    target.show_iv = null;
    target.qq_tv = null;
    target.wechat_tv = null;
    target.privacy_tv = null;
    target.service_tv = null;
  }
}
