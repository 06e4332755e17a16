/*
 * Looks up the activity's code view, get-code button and phone label in a root view and stores
 * them in its fields; unbind clears them again. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.qc.cityfurniture.app.module.mine.login.verifycode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jyn.vcview.VerificationCodeView;
import com.qc.cityfurniture.R;

public class VerifyCodeAct_ViewBinding implements Unbinder {
  private VerifyCodeAct target;

  public VerifyCodeAct_ViewBinding(VerifyCodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeAct_ViewBinding(VerifyCodeAct target, View source) {
    this.target = target;

    target.vcv_code = Utils.findRequiredViewAsType(source, R.id.vcv_code, "field 'vcv_code'", VerificationCodeView.class);
    target.getCode_tv = Utils.findRequiredViewAsType(source, R.id.getCode_tv, "field 'getCode_tv'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyCodeAct target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vcv_code = null;
    target.getCode_tv = null;
    target.txt_phone = null;
  }
}
