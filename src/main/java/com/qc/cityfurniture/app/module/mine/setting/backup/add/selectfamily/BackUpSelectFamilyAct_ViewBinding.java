/*
 * Assigns the select-family screen's annotated view fields from views found by id, and clears them
 * again on unbind.
 */
package com.qc.cityfurniture.app.module.mine.setting.backup.add.selectfamily;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BackUpSelectFamilyAct_ViewBinding implements Unbinder {
  private BackUpSelectFamilyAct target;

  public BackUpSelectFamilyAct_ViewBinding(BackUpSelectFamilyAct target) {
    // Without an explicit root, lookups run on the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BackUpSelectFamilyAct_ViewBinding(BackUpSelectFamilyAct target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout, instead of leaving the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
  }

  @Override
  public void unbind() {
    BackUpSelectFamilyAct target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.empty_ll = null;
    target.tv_back_right = null;
  }
}
