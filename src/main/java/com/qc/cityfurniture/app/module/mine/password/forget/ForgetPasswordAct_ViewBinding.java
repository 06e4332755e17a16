/*
 * Binds the activity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind. The single-argument constructor uses the window's decor view as that root.
 * Typed lookups cast to EditText, ImageView or TextView, while img_enter and the two toggle views
 * are bound as plain View.
 */
package com.qc.cityfurniture.app.module.mine.password.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class ForgetPasswordAct_ViewBinding implements Unbinder {
  private ForgetPasswordAct target;

  public ForgetPasswordAct_ViewBinding(ForgetPasswordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordAct_ViewBinding(ForgetPasswordAct target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name in its message if the id is absent
    // under source. The lookups are independent, so their order does not matter.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.img_enter = Utils.findRequiredView(source, R.id.img_enter, "field 'img_enter'");
    target.txt_send_code = Utils.findRequiredViewAsType(source, R.id.txt_send_code, "field 'txt_send_code'", TextView.class);
    target.ed_new_pwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'ed_new_pwd'", EditText.class);
    target.ed_affirm_pwd = Utils.findRequiredViewAsType(source, R.id.ed_affirm_pwd, "field 'ed_affirm_pwd'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    target.newpsw_show_iv = Utils.findRequiredView(source, R.id.newpsw_show_iv, "field 'newpsw_show_iv'");
    target.comfirmpsw_show_iv = Utils.findRequiredView(source, R.id.comfirmpsw_show_iv, "field 'comfirmpsw_show_iv'");
  }

  @Override
  public void unbind() {
    ForgetPasswordAct target = this.target;
    // unbind works only once. The first call sets target to null, so a second call finds null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_phone = null;
    target.img_check = null;
    target.img_enter = null;
    target.txt_send_code = null;
    target.ed_new_pwd = null;
    target.ed_affirm_pwd = null;
    target.ed_code = null;
    target.newpsw_show_iv = null;
    target.comfirmpsw_show_iv = null;
  }
}
