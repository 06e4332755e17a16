/*
 * Binds the three views of AddMemberByPhoneAct by id from a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root, and a
 * missing required view makes the lookup fail at bind time rather than on first use.
 */
package com.qc.cityfurniture.app.module.family.member.add.phone;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddMemberByPhoneAct_ViewBinding implements Unbinder {
  private AddMemberByPhoneAct target;

  public AddMemberByPhoneAct_ViewBinding(AddMemberByPhoneAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberByPhoneAct_ViewBinding(AddMemberByPhoneAct target, View source) {
    this.target = target;

    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.img_check = Utils.findRequiredView(source, R.id.img_check, "field 'img_check'");
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
  }

  @Override
  public void unbind() {
    AddMemberByPhoneAct target = this.target;
    // A second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_input = null;
    target.img_check = null;
    target.next_tv = null;
  }
}
