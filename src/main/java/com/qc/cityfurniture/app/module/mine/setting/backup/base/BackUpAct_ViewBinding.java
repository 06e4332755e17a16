/*
 * Assigns the backup screen's toggle, time text and wheel fields from their layout views, and
 * clears them on unbind.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

public class BackUpAct_ViewBinding implements Unbinder {
  private BackUpAct target;

  public BackUpAct_ViewBinding(BackUpAct target) {
    // Uses the window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public BackUpAct_ViewBinding(BackUpAct target, View source) {
    this.target = target;

    target.cb_iv = Utils.findRequiredViewAsType(source, R.id.cb_iv, "field 'cb_iv'", ImageView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
  }

  @Override
  public void unbind() {
    BackUpAct target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_iv = null;
    target.time_tv = null;
    target.wheelview = null;
  }
}
