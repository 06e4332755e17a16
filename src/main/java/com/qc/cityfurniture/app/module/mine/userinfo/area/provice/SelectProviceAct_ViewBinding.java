/*
 * Connects SelectProviceAct's select_ll, nowarea_tv and rcy fields to their views under a root
 * view, casting the text and list views to their types, and nulls all three on unbind.
 */
package com.qc.cityfurniture.app.module.mine.userinfo.area.provice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SelectProviceAct_ViewBinding implements Unbinder {
  private SelectProviceAct target;

  @UiThread
  public SelectProviceAct_ViewBinding(SelectProviceAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProviceAct_ViewBinding(SelectProviceAct target, View source) {
    this.target = target;

    // select_ll is kept as a plain View because the screen only changes its visibility.
    target.select_ll = Utils.findRequiredView(source, R.id.select_ll, "field 'select_ll'");
    target.nowarea_tv = Utils.findRequiredViewAsType(source, R.id.nowarea_tv, "field 'nowarea_tv'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProviceAct target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_ll = null;
    target.nowarea_tv = null;
    target.rcy = null;
  }
}
