/*
 * Looks up the header button, refresh layout and RecyclerView of SubDeviceListAct by id, and nulls
 * them on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.list;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SubDeviceListAct_ViewBinding implements Unbinder {
  private SubDeviceListAct target;

  @UiThread
  public SubDeviceListAct_ViewBinding(SubDeviceListAct target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubDeviceListAct_ViewBinding(SubDeviceListAct target, View source) {
    this.target = target;

    // findRequiredViewAsType looks a view up by id and casts it to the given class. The quoted
    // field name labels the error if the view is missing.
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubDeviceListAct target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_right = null;
    target.refreshLayout = null;
    target.rcy = null;
  }
}
