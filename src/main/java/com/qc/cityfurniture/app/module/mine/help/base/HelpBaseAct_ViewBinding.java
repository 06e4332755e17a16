/*
 * Links HelpBaseAct's feedback view and category list to views found by id in a root view, and
 * clears both fields on unbind.
 */
package com.qc.cityfurniture.app.module.mine.help.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class HelpBaseAct_ViewBinding implements Unbinder {
  private HelpBaseAct target;

  @UiThread
  public HelpBaseAct_ViewBinding(HelpBaseAct target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpBaseAct_ViewBinding(HelpBaseAct target, View source) {
    this.target = target;

    target.feedback_tv = Utils.findRequiredView(source, R.id.feedback_tv, "field 'feedback_tv'");
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpBaseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.feedback_tv = null;
    target.rcy = null;
  }
}
