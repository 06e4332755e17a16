/*
 * Binds the list screen's refresh layout, recycler, bottom bar and guide panel from the layout
 * into the activity, and clears them on unbind. The one-argument constructor looks them up in the
 * window's decor view.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.temporarypsw.gudie;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DoorLockTemporaryPswGudieAct_ViewBinding implements Unbinder {
  private DoorLockTemporaryPswGudieAct target;

  @UiThread
  public DoorLockTemporaryPswGudieAct_ViewBinding(DoorLockTemporaryPswGudieAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorLockTemporaryPswGudieAct_ViewBinding(DoorLockTemporaryPswGudieAct target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    // These two are bound as plain Views with no type check, since the activity only sets their
    // clicks and visibility.
    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
    target.guide_ll = Utils.findRequiredView(source, R.id.guide_ll, "field 'guide_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorLockTemporaryPswGudieAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.bottom_rl = null;
    target.guide_ll = null;
  }
}
