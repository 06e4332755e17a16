/*
 * Looks up the input screen's next button and text field by id and stores them in the activity's
 * fields, clearing them on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.add.input;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddDeviceInputAct_ViewBinding implements Unbinder {
  private AddDeviceInputAct target;

  public AddDeviceInputAct_ViewBinding(AddDeviceInputAct target) {
    // With no root given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceInputAct_ViewBinding(AddDeviceInputAct target, View source) {
    this.target = target;

    // Both views are fetched with a type check, and the lookup fails if an id is missing from the
    // layout.
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    target.sn_et = Utils.findRequiredViewAsType(source, R.id.sn_et, "field 'sn_et'", EditText.class);
  }

  @Override
  public void unbind() {
    AddDeviceInputAct target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_tv = null;
    target.sn_et = null;
  }
}
