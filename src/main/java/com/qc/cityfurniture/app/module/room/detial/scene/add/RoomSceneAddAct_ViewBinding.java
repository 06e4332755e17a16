/*
 * Connects the activity's tv_back_right and rcy fields to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * gets a field description to use in its error when a view is missing or has the wrong type.
 */
package com.qc.cityfurniture.app.module.room.detial.scene.add;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class RoomSceneAddAct_ViewBinding implements Unbinder {
  private RoomSceneAddAct target;

  public RoomSceneAddAct_ViewBinding(RoomSceneAddAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomSceneAddAct_ViewBinding(RoomSceneAddAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomSceneAddAct target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_right = null;
    target.rcy = null;
  }
}
