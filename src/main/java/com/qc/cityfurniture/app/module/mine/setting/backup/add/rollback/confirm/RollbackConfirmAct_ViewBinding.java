/*
 * Assigns RollbackConfirmAct's seven view fields from the inflated layout and nulls them all on
 * unbind. It follows the same construct-then-unbind pattern as the other bindings. Six fields are
 * checked against a concrete view class, and confirm_iv is only required to exist. Calling unbind
 * twice throws.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.rollback.confirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class RollbackConfirmAct_ViewBinding implements Unbinder {
  private RollbackConfirmAct target;

  public RollbackConfirmAct_ViewBinding(RollbackConfirmAct target) {
    // The window's decor view is used as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public RollbackConfirmAct_ViewBinding(RollbackConfirmAct target, View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing or the view's class does not match,
    // so layout mismatches show up when the screen opens.
    target.backup_logo_iv = Utils.findRequiredViewAsType(source, R.id.backup_logo_iv, "field 'backup_logo_iv'", ImageView.class);
    target.backup_cname_tv = Utils.findRequiredViewAsType(source, R.id.backup_cname_tv, "field 'backup_cname_tv'", TextView.class);
    target.backup_time_tv = Utils.findRequiredViewAsType(source, R.id.backup_time_tv, "field 'backup_time_tv'", TextView.class);
    target.family_logo_iv = Utils.findRequiredViewAsType(source, R.id.family_logo_iv, "field 'family_logo_iv'", ImageView.class);
    target.family_cname_tv = Utils.findRequiredViewAsType(source, R.id.family_cname_tv, "field 'family_cname_tv'", TextView.class);
    target.family_time_tv = Utils.findRequiredViewAsType(source, R.id.family_time_tv, "field 'family_time_tv'", TextView.class);
    // findRequiredView checks only that the view exists, matching the plain View type of
    // confirm_iv.
    target.confirm_iv = Utils.findRequiredView(source, R.id.confirm_iv, "field 'confirm_iv'");
  }

  @Override
  public void unbind() {
    RollbackConfirmAct target = this.target;
    // target is cleared before the fields are nulled, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbind.
    target.backup_logo_iv = null;
    target.backup_cname_tv = null;
    target.backup_time_tv = null;
    target.family_logo_iv = null;
    target.family_cname_tv = null;
    target.family_time_tv = null;
    target.confirm_iv = null;
  }
}
