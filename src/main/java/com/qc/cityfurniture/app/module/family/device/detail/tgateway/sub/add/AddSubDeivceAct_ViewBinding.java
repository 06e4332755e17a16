/*
 * Finds the rcy RecyclerView of AddSubDeivceAct in its layout by id, and clears it again on
 * unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.sub.add;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddSubDeivceAct_ViewBinding implements Unbinder {
  private AddSubDeivceAct target;

  @UiThread
  public AddSubDeivceAct_ViewBinding(AddSubDeivceAct target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubDeivceAct_ViewBinding(AddSubDeivceAct target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddSubDeivceAct target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
