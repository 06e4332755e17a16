/*
 * Binds the name field and the next button of AccountNameModifyAct from a source view and clears
 * both references on unbind. A second unbind throws, because target is already null.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.account.modify;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AccountNameModifyAct_ViewBinding implements Unbinder {
  private AccountNameModifyAct target;

  public AccountNameModifyAct_ViewBinding(AccountNameModifyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountNameModifyAct_ViewBinding(AccountNameModifyAct target, View source) {
    this.target = target;

    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    // next_tv is bound as a plain View because the activity only enables it and listens for
    // clicks.
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
  }

  @Override
  public void unbind() {
    AccountNameModifyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_et = null;
    target.next_tv = null;
  }
}
