/*
 * Connects refreshLayout, rcy, empty_ll and bottom_rl of BackUpListAct to their fields by id and
 * clears them on unbind. The one-argument form searches the window's decor view. Every lookup is
 * required, so a missing id fails when binding.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.list;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BackUpListAct_ViewBinding implements Unbinder {
  private BackUpListAct target;

  @UiThread
  public BackUpListAct_ViewBinding(BackUpListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackUpListAct_ViewBinding(BackUpListAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
  }

  @Override
  public void unbind() {
    BackUpListAct target = this.target;
    // Unbinding twice throws, since the first call cleared target. The fields are nulled so the
    // activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.empty_ll = null;
    target.bottom_rl = null;
  }
}
