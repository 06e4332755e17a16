/*
 * Butter Knife binding for ScanQrcodeAct. The constructor finds desc_tv in the given view, which
 * defaults to the window's decor view, and stores it on the activity. unbind clears it once and
 * throws if it is called a second time.
 */
package com.qc.cityfurniture.app.module.family.device.add.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class ScanQrcodeAct_ViewBinding implements Unbinder {
  private ScanQrcodeAct target;

  public ScanQrcodeAct_ViewBinding(ScanQrcodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrcodeAct_ViewBinding(ScanQrcodeAct target, View source) {
    this.target = target;

    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanQrcodeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc_tv = null;
  }
}
