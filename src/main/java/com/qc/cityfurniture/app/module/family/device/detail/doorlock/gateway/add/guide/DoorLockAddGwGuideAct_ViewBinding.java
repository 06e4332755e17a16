/*
 * Binds the guide screen's three views by id to the activity's fields and sets them back to null
 * on unbind. The one-argument constructor looks them up in the window's decor view, and
 * findRequiredView throws if an id is absent.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.add.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockAddGwGuideAct_ViewBinding implements Unbinder {
  private DoorLockAddGwGuideAct target;

  public DoorLockAddGwGuideAct_ViewBinding(DoorLockAddGwGuideAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockAddGwGuideAct_ViewBinding(DoorLockAddGwGuideAct target, View source) {
    this.target = target;

    target.checkbox_iv = Utils.findRequiredView(source, R.id.checkbox_iv, "field 'checkbox_iv'");
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    target.guide_iv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guide_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoorLockAddGwGuideAct target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox_iv = null;
    target.next_tv = null;
    target.guide_iv = null;
  }
}
