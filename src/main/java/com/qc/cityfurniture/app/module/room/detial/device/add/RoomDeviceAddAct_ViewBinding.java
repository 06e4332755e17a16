/*
 * Binds the activity's rvy and tv_back_right fields to the views with those ids, and clears them
 * again on unbind.
 */
package com.qc.cityfurniture.app.module.room.detial.device.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class RoomDeviceAddAct_ViewBinding implements Unbinder {
  private RoomDeviceAddAct target;

  @UiThread
  public RoomDeviceAddAct_ViewBinding(RoomDeviceAddAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDeviceAddAct_ViewBinding(RoomDeviceAddAct target, View source) {
    this.target = target;

    target.rvy = Utils.findRequiredViewAsType(source, R.id.rvy, "field 'rvy'", RecyclerView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDeviceAddAct target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvy = null;
    target.tv_back_right = null;
  }
}
