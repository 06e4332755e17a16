/*
 * Fills the four bound fields of SceneCreateSelectDeviceAct from a root view and empties them
 * again on unbind. Each lookup is required, so a layout that lacks one of these ids fails at bind
 * time and not later.
 */
package com.qc.cityfurniture.app.module.scene.create.device.select;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SceneCreateSelectDeviceAct_ViewBinding implements Unbinder {
  private SceneCreateSelectDeviceAct target;

  public SceneCreateSelectDeviceAct_ViewBinding(SceneCreateSelectDeviceAct target) {
    // With no source given, the activity window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateSelectDeviceAct_ViewBinding(SceneCreateSelectDeviceAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.select_ll = Utils.findRequiredView(source, R.id.select_ll, "field 'select_ll'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneCreateSelectDeviceAct target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_right = null;
    target.select_ll = null;
    target.refreshLayout = null;
    target.rcy = null;
  }
}
