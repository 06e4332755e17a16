/*
 * Looks up the guide screen's three views by id under a root view and stores them in the
 * activity's fields, then clears those fields on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.add.guide.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddDeviceGuideAct_ViewBinding implements Unbinder {
  private AddDeviceGuideAct target;

  public AddDeviceGuideAct_ViewBinding(AddDeviceGuideAct target) {
    // With no root given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceGuideAct_ViewBinding(AddDeviceGuideAct target, View source) {
    this.target = target;

    // The checkbox is bound as a plain View, matching its field type, so no cast is checked; the
    // required lookups fail if an id is absent from the layout.
    target.checkbox_iv = Utils.findRequiredView(source, R.id.checkbox_iv, "field 'checkbox_iv'");
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    target.guide_iv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guide_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddDeviceGuideAct target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.checkbox_iv = null;
    target.next_tv = null;
    target.guide_iv = null;
  }
}
