/*
 * ButterKnife binding that finds each annotated view by id in a source view and assigns it to the
 * activity's fields. unbind nulls the same fields again.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoBaseAct_ViewBinding implements Unbinder {
  private UserInfoBaseAct target;

  public UserInfoBaseAct_ViewBinding(UserInfoBaseAct target) {
    // Uses the window's decor view as the source, so the lookups succeed only after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoBaseAct_ViewBinding(UserInfoBaseAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the expected type; the
    // quoted field name appears in that error.
    target.userlogo_civ = Utils.findRequiredViewAsType(source, R.id.userlogo_civ, "field 'userlogo_civ'", CircleImageView.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    // The bind indicators and rows are kept as plain View, because the activity only uses
    // selection state and click listeners on them.
    target.wechatbind_iv = Utils.findRequiredView(source, R.id.wechatbind_iv, "field 'wechatbind_iv'");
    target.qqbind_iv = Utils.findRequiredView(source, R.id.qqbind_iv, "field 'qqbind_iv'");
    target.changelogo_rl = Utils.findRequiredView(source, R.id.changelogo_rl, "field 'changelogo_rl'");
    target.nickname_rl = Utils.findRequiredView(source, R.id.nickname_rl, "field 'nickname_rl'");
    target.more_rl = Utils.findRequiredView(source, R.id.more_rl, "field 'more_rl'");
    target.accountname_rl = Utils.findRequiredView(source, R.id.accountname_rl, "field 'accountname_rl'");
    target.phone_rl = Utils.findRequiredView(source, R.id.phone_rl, "field 'phone_rl'");
    target.password_rl = Utils.findRequiredView(source, R.id.password_rl, "field 'password_rl'");
    target.third_rl = Utils.findRequiredView(source, R.id.third_rl, "field 'third_rl'");
  }

  @Override
  public void unbind() {
    UserInfoBaseAct target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userlogo_civ = null;
    target.nickname_tv = null;
    target.account_tv = null;
    target.phone_tv = null;
    target.wechatbind_iv = null;
    target.qqbind_iv = null;
    target.changelogo_rl = null;
    target.nickname_rl = null;
    target.more_rl = null;
    target.accountname_rl = null;
    target.phone_rl = null;
    target.password_rl = null;
    target.third_rl = null;
  }
}
