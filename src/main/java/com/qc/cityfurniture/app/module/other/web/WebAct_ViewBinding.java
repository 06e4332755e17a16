/*
 * ButterKnife binding that fills the activity's webfl field from its view tree and clears it on
 * unbind.
 */
package com.qc.cityfurniture.app.module.other.web;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class WebAct_ViewBinding implements Unbinder {
  private WebAct target;

  public WebAct_ViewBinding(WebAct target) {
    // Uses the window decor view as the root for looking up bound views.
    this(target, target.getWindow().getDecorView());
  }

  public WebAct_ViewBinding(WebAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.webfl is missing or is not a FrameLayout.
    target.webfl = Utils.findRequiredViewAsType(source, R.id.webfl, "field 'webfl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebAct target = this.target;
    // A second unbind fails fast because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webfl = null;
  }
}
