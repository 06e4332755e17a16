/*
 * Binds the seven views that SettingAct declares with @BindView by looking up each id in a source
 * view, by default the activity's window decor view. unbind clears them again.
 */
package com.qc.cityfurniture.app.module.mine.setting.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingAct_ViewBinding(SettingAct target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the source view, so the layout must
    // contain every one of these ids.
    target.checkversion_rl = Utils.findRequiredView(source, R.id.checkversion_rl, "field 'checkversion_rl'");
    target.backup_rl = Utils.findRequiredView(source, R.id.backup_rl, "field 'backup_rl'");
    target.cacnleaccount_tv = Utils.findRequiredView(source, R.id.cacnleaccount_tv, "field 'cacnleaccount_tv'");
    target.versionname_tv = Utils.findRequiredViewAsType(source, R.id.versionname_tv, "field 'versionname_tv'", TextView.class);
    target.logout_btn = Utils.findRequiredView(source, R.id.logout_btn, "field 'logout_btn'");
    target.notification_cb = Utils.findRequiredViewAsType(source, R.id.notification_cb, "field 'notification_cb'", ImageView.class);
    target.autoupdate_cb = Utils.findRequiredViewAsType(source, R.id.autoupdate_cb, "field 'autoupdate_cb'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.checkversion_rl = null;
    target.backup_rl = null;
    target.cacnleaccount_tv = null;
    target.versionname_tv = null;
    target.logout_btn = null;
    target.notification_cb = null;
    target.autoupdate_cb = null;
  }
}
