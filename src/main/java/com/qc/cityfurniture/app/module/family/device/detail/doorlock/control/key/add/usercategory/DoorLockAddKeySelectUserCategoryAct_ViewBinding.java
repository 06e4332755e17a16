/*
 * Finds the activity's tv_back_right and rcy views by id, assigns them to its fields, and sets
 * them back to null on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.usercategory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockAddKeySelectUserCategoryAct_ViewBinding implements Unbinder {
  private DoorLockAddKeySelectUserCategoryAct target;

  public DoorLockAddKeySelectUserCategoryAct_ViewBinding(
      DoorLockAddKeySelectUserCategoryAct target) {
    // This form searches the activity's window decor view, so the layout must already contain both
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockAddKeySelectUserCategoryAct_ViewBinding(
      DoorLockAddKeySelectUserCategoryAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoorLockAddKeySelectUserCategoryAct target = this.target;
    if (target == null) {
      // A second unbind call fails here, because the first one cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_back_right = null;
    target.rcy = null;
  }
}
