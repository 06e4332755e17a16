/*
 * Looks up the code-entry screen's confirm text, code input and bottom row by id in the given
 * root, or in the window's decor view by default, and assigns them to the activity's fields. A
 * missing id or a wrong view type fails the lookup. unbind nulls the fields and the stored target,
 * so calling it a second time throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.control.key.add.keycode.input;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.mscode.MsCodeInputView;

public class DoorLockSetKeyCodeInputAct_ViewBinding implements Unbinder {
  private DoorLockSetKeyCodeInputAct target;

  public DoorLockSetKeyCodeInputAct_ViewBinding(DoorLockSetKeyCodeInputAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockSetKeyCodeInputAct_ViewBinding(DoorLockSetKeyCodeInputAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.codepinput_v = Utils.findRequiredViewAsType(source, R.id.codepinput_v, "field 'codepinput_v'", MsCodeInputView.class);
    // bottom_rl only needs click handling, so it is fetched as a plain View.
    target.bottom_rl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottom_rl'");
  }

  @Override
  public void unbind() {
    DoorLockSetKeyCodeInputAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_right = null;
    target.codepinput_v = null;
    target.bottom_rl = null;
  }
}
