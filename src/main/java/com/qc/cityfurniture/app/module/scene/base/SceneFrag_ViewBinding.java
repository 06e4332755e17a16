/*
 * Looks up each SceneFrag view by id in the inflated root, assigns it to the matching field, and
 * clears those fields again on unbind.
 */
package com.qc.cityfurniture.app.module.scene.base;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SceneFrag_ViewBinding implements Unbinder {
  private SceneFrag target;

  /**
   * findRequiredView throws an exception naming the field when an id is absent from source, so a
   * layout missing any of these views fails at bind time. The AsType variants also check that the
   * view has the expected class.
   */
  public SceneFrag_ViewBinding(SceneFrag target, View source) {
    this.target = target;

    target.statusiv = Utils.findRequiredView(source, R.id.statusiv, "field 'statusiv'");
    target.tv_back_right = Utils.findRequiredView(source, R.id.tv_back_right, "field 'tv_back_right'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hand_rcy = Utils.findRequiredViewAsType(source, R.id.hand_rcy, "field 'hand_rcy'", RecyclerView.class);
    target.auto_rcy = Utils.findRequiredViewAsType(source, R.id.auto_rcy, "field 'auto_rcy'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.createscene_ll = Utils.findRequiredView(source, R.id.createscene_ll, "field 'createscene_ll'");
    target.hand_ll = Utils.findRequiredView(source, R.id.hand_ll, "field 'hand_ll'");
    target.auto_ll = Utils.findRequiredView(source, R.id.auto_ll, "field 'auto_ll'");
    target.nestview = Utils.findRequiredViewAsType(source, R.id.nestview, "field 'nestview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SceneFrag target = this.target;
    // A second unbind throws, because the first call nulls target. After unbind, the fragment's
    // view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusiv = null;
    target.tv_back_right = null;
    target.tv_title = null;
    target.refreshLayout = null;
    target.hand_rcy = null;
    target.auto_rcy = null;
    target.ll_empty = null;
    target.createscene_ll = null;
    target.hand_ll = null;
    target.auto_ll = null;
    target.nestview = null;
  }
}
