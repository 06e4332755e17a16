/*
 * Binds the eight views of MemberDetailAct by id from a root view, checking each one against its
 * expected widget class, and sets them all back to null on unbind. The one-argument constructor
 * uses the activity window's decor view as that root.
 */
package com.qc.cityfurniture.app.module.family.member.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class MemberDetailAct_ViewBinding implements Unbinder {
  private MemberDetailAct target;

  public MemberDetailAct_ViewBinding(MemberDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails if the id is absent or the view has a different class, and the
   * error names the field.
   */
  public MemberDetailAct_ViewBinding(MemberDetailAct target, View source) {
    this.target = target;

    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.txt_auth = Utils.findRequiredViewAsType(source, R.id.txt_auth, "field 'txt_auth'", TextView.class);
    target.ly_member = Utils.findRequiredViewAsType(source, R.id.ly_member, "field 'ly_member'", LinearLayout.class);
    target.ly_auth = Utils.findRequiredViewAsType(source, R.id.ly_auth, "field 'ly_auth'", LinearLayout.class);
    target.img_manager_check = Utils.findRequiredViewAsType(source, R.id.img_manager_check, "field 'img_manager_check'", ImageView.class);
    target.img_member_check = Utils.findRequiredViewAsType(source, R.id.img_member_check, "field 'img_member_check'", ImageView.class);
    target.txt_line = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txt_line'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberDetailAct target = this.target;
    // Unbinding twice is rejected, and the target reference is cleared first so this binder no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_one = null;
    target.txt_auth = null;
    target.ly_member = null;
    target.ly_auth = null;
    target.img_manager_check = null;
    target.img_member_check = null;
    target.txt_line = null;
    target.txt_phone = null;
  }
}
