/*
 * Binds the four view fields of UserPhoneModifyAct by id and sets them to null in unbind. The two
 * EditTexts and getCode_tv are cast to their declared types. next_tv is looked up as a plain View
 * to match its field type, so any view kind under that id is accepted.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.phone.modify;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class UserPhoneModifyAct_ViewBinding implements Unbinder {
  private UserPhoneModifyAct target;

  public UserPhoneModifyAct_ViewBinding(UserPhoneModifyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPhoneModifyAct_ViewBinding(UserPhoneModifyAct target, View source) {
    this.target = target;

    target.newphone_et = Utils.findRequiredViewAsType(source, R.id.newphone_et, "field 'newphone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    target.getCode_tv = Utils.findRequiredViewAsType(source, R.id.getCode_tv, "field 'getCode_tv'", TextView.class);
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
  }

  @Override
  public void unbind() {
    UserPhoneModifyAct target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newphone_et = null;
    target.code_et = null;
    target.getCode_tv = null;
    target.next_tv = null;
  }
}
