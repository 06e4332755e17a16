/*
 * Binds HomeSceneListAct's four view fields by id and clears them on unbind. The one-argument
 * constructor searches the activity window's decor view, while the two-argument form searches
 * whatever root is passed in. Both lookup helpers throw if an id is missing from the layout, and
 * the typed form also throws when the view has a different type. unbind nulls the fields and
 * throws if called a second time.
 */
package com.qc.cityfurniture.app.module.scene.list.home.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeSceneListAct_ViewBinding implements Unbinder {
  private HomeSceneListAct target;

  @UiThread
  public HomeSceneListAct_ViewBinding(HomeSceneListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSceneListAct_ViewBinding(HomeSceneListAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    // The field is a plain View, so the untyped lookup is used and no cast is needed.
    target.addscene_ll = Utils.findRequiredView(source, R.id.addscene_ll, "field 'addscene_ll'");
    target.scene_rcy = Utils.findRequiredViewAsType(source, R.id.scene_rcy, "field 'scene_rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSceneListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tv_back_right = null;
    target.addscene_ll = null;
    target.scene_rcy = null;
  }
}
