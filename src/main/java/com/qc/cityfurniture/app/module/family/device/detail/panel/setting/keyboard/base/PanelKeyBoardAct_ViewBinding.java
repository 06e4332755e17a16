/*
 * Binds the keyboard list screen's RecyclerView from the layout id rcy onto the activity and
 * clears it on unbind; a second unbind() throws because the target is already null.
 */
package com.qc.cityfurniture.app.module.family.device.detail.panel.setting.keyboard.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class PanelKeyBoardAct_ViewBinding implements Unbinder {
  private PanelKeyBoardAct target;

  public PanelKeyBoardAct_ViewBinding(PanelKeyBoardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PanelKeyBoardAct_ViewBinding(PanelKeyBoardAct target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks rcy or that view is not a RecyclerView.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PanelKeyBoardAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
  }
}
