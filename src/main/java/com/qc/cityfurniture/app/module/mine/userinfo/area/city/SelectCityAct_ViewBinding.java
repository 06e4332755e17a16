/*
 * Connects SelectCityAct's rcy field to the R.id.rcy view under a root view, cast to RecyclerView,
 * and clears it again on unbind.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.city;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SelectCityAct_ViewBinding implements Unbinder {
  private SelectCityAct target;

  @UiThread
  public SelectCityAct_ViewBinding(SelectCityAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityAct_ViewBinding(SelectCityAct target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityAct target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
