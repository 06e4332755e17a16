/*
 * Assigns AddHomeSceneSelectAct's top-right text view and recycler view from the layout, searching
 * the window's decor view unless a root view is passed in, and clears them on unbind. A missing id
 * or a wrong view type throws at bind time; unbind drops the target, so a second call throws.
 */
package com.qc.cityfurniture.app.module.scene.list.home.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddHomeSceneSelectAct_ViewBinding implements Unbinder {
  private AddHomeSceneSelectAct target;

  @UiThread
  public AddHomeSceneSelectAct_ViewBinding(AddHomeSceneSelectAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHomeSceneSelectAct_ViewBinding(AddHomeSceneSelectAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddHomeSceneSelectAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_right = null;
    target.rcy = null;
  }
}
