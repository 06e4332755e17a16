/*
 * Butter Knife binding for OtherLoginAct. The constructor looks up each annotated view in the
 * layout and writes it into the activity's package-visible fields. unbind clears those fields and
 * the target reference, and it may run only once.
 */
package com.qc.cityfurniture.app.module.mine.login.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class OtherLoginAct_ViewBinding implements Unbinder {
  private OtherLoginAct target;

  public OtherLoginAct_ViewBinding(OtherLoginAct target) {
    // With no root given, the window's decor view is used, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OtherLoginAct_ViewBinding(OtherLoginAct target, View source) {
    this.target = target;

    // The lookup fails at once if the id is missing or the view is not an EditText, instead of
    // leaving a null field.
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    // Plain View fields need only the id to exist, so no cast check is made.
    target.checkbox_iv = Utils.findRequiredView(source, R.id.checkbox_iv, "field 'checkbox_iv'");
    target.img_enter = Utils.findRequiredView(source, R.id.img_enter, "field 'img_enter'");
    target.txt_pwd = Utils.findRequiredView(source, R.id.txt_pwd, "field 'txt_pwd'");
    target.rl_back = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.qq_tv = Utils.findRequiredView(source, R.id.qq_tv, "field 'qq_tv'");
    target.wechat_tv = Utils.findRequiredView(source, R.id.wechat_tv, "field 'wechat_tv'");
    target.privacy_tv = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacy_tv'");
    target.service_tv = Utils.findRequiredView(source, R.id.service_tv, "field 'service_tv'");
  }

  @Override
  public void unbind() {
    OtherLoginAct target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer references its views after unbinding.
    target.ed_input = null;
    target.img_check = null;
    target.checkbox_iv = null;
    target.img_enter = null;
    target.txt_pwd = null;
    target.rl_back = null;
    target.qq_tv = null;
    target.wechat_tv = null;
    target.privacy_tv = null;
    target.service_tv = null;
  }
}
