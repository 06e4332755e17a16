/*
 * Assigns MineQrcodeAct's two view fields from the inflated layout and clears them again on
 * unbind, so each field points at a view only between construction and unbind.
 */
package com.qc.cityfurniture.app.module.mine.qrcode.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class MineQrcodeAct_ViewBinding implements Unbinder {
  private MineQrcodeAct target;

  public MineQrcodeAct_ViewBinding(MineQrcodeAct target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MineQrcodeAct_ViewBinding(MineQrcodeAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast if the id is absent or the view is not a TextView.
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    target.qrcode_iv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcode_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineQrcodeAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname_tv = null;
    target.qrcode_iv = null;
  }
}
