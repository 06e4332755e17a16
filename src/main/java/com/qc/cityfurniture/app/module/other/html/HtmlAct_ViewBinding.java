/*
 * Finds webfl in HtmlAct's window or in a given view, checks that it is a FrameLayout, and clears
 * it on unbind; a missing id or a second unbind throws.
 */
package com.qc.cityfurniture.app.module.other.html;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class HtmlAct_ViewBinding implements Unbinder {
  private HtmlAct target;

  public HtmlAct_ViewBinding(HtmlAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlAct_ViewBinding(HtmlAct target, View source) {
    this.target = target;

    target.webfl = Utils.findRequiredViewAsType(source, R.id.webfl, "field 'webfl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HtmlAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webfl = null;
  }
}
