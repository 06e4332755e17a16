/*
 * Connects DeviceCategoryAct's annotated fields to their views by id and clears them again. Each
 * lookup is required, so a missing id or wrong view type fails at bind time instead of leaving a
 * null field.
 */
package com.qc.cityfurniture.app.module.family.device.add.category.base;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DeviceCategoryAct_ViewBinding implements Unbinder {
  private DeviceCategoryAct target;

  public DeviceCategoryAct_ViewBinding(DeviceCategoryAct target) {
    // With no root given, the activity's window decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceCategoryAct_ViewBinding(DeviceCategoryAct target, View source) {
    this.target = target;

    target.category_rcv = Utils.findRequiredViewAsType(source, R.id.category_rcv, "field 'category_rcv'", RecyclerView.class);
    target.device_rcv = Utils.findRequiredViewAsType(source, R.id.device_rcv, "field 'device_rcv'", RecyclerView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
  }

  @Override
  public void unbind() {
    DeviceCategoryAct target = this.target;
    // Unbinding a second time throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category_rcv = null;
    target.device_rcv = null;
    target.search_et = null;
  }
}
