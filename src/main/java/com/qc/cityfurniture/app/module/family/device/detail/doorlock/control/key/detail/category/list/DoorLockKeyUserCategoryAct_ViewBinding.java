/*
 * Fills the activity's four view fields from views found by id under a root view, and nulls them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. A
 * missing view, or one of the wrong type, makes the lookup throw, and the field name in the
 * message identifies it.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.detail.category.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockKeyUserCategoryAct_ViewBinding implements Unbinder {
  private DoorLockKeyUserCategoryAct target;

  public DoorLockKeyUserCategoryAct_ViewBinding(DoorLockKeyUserCategoryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockKeyUserCategoryAct_ViewBinding(DoorLockKeyUserCategoryAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    DoorLockKeyUserCategoryAct target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.bottom_rl = null;
    target.tv1 = null;
  }
}
