/*
 * Connects the five views of BackUpDetailAct to its fields by id and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the search root. Every lookup is
 * required, so a missing id fails at bind time rather than later as a null field.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class BackUpDetailAct_ViewBinding implements Unbinder {
  private BackUpDetailAct target;

  @UiThread
  public BackUpDetailAct_ViewBinding(BackUpDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackUpDetailAct_ViewBinding(BackUpDetailAct target, View source) {
    this.target = target;

    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.delete_iv = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv'");
    target.rollbacl_rl = Utils.findRequiredView(source, R.id.rollbacl_rl, "field 'rollbacl_rl'");
  }

  @Override
  public void unbind() {
    BackUpDetailAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_tv = null;
    target.name_tv = null;
    target.name_rl = null;
    target.delete_iv = null;
    target.rollbacl_rl = null;
  }
}
