/*
 * Binds BackUpAddConfirmAct's progress TextView from the inflated layout and clears it on unbind.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.confirm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class BackUpAddConfirmAct_ViewBinding implements Unbinder {
  private BackUpAddConfirmAct target;

  public BackUpAddConfirmAct_ViewBinding(BackUpAddConfirmAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackUpAddConfirmAct_ViewBinding(BackUpAddConfirmAct target, View source) {
    this.target = target;

    // The layout must contain rate_tv as a TextView, or binding fails immediately.
    target.rate_tv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'rate_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    BackUpAddConfirmAct target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rate_tv = null;
  }
}
