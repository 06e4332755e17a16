/*
 * Looks up the three views of CreateSelectSceneAct by id and assigns them to its fields; unbind
 * clears them again.
 */
package com.qc.cityfurniture.app.module.scene.create.task.control;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CreateSelectSceneAct_ViewBinding implements Unbinder {
  private CreateSelectSceneAct target;

  @UiThread
  public CreateSelectSceneAct_ViewBinding(CreateSelectSceneAct target) {
    // With no root given, it searches the activity's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSelectSceneAct_ViewBinding(CreateSelectSceneAct target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts it to the field's type; the field name
    // string is used in the error report when the view is missing.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSelectSceneAct target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.tv_back_right = null;
  }
}
