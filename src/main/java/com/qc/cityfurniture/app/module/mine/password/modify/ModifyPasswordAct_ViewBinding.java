/*
 * Connects ModifyPasswordAct's view fields to the views in its layout and later releases them. A
 * constructor looks up each id under a root view and assigns it to the matching field; unbind
 * clears the fields so the activity no longer holds them.
 */
package com.qc.cityfurniture.app.module.mine.password.modify;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class ModifyPasswordAct_ViewBinding implements Unbinder {
  private ModifyPasswordAct target;

  public ModifyPasswordAct_ViewBinding(ModifyPasswordAct target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordAct_ViewBinding(ModifyPasswordAct target, View source) {
    this.target = target;

    target.orginphone_et = Utils.findRequiredViewAsType(source, R.id.orginphone_et, "field 'orginphone_et'", EditText.class);
    target.newpassword_et = Utils.findRequiredViewAsType(source, R.id.newpassword_et, "field 'newpassword_et'", EditText.class);
    target.repassword_et = Utils.findRequiredViewAsType(source, R.id.repassword_et, "field 'repassword_et'", EditText.class);
    target.orginpsw_show_iv = Utils.findRequiredViewAsType(source, R.id.orginpsw_show_iv, "field 'orginpsw_show_iv'", ImageView.class);
    target.newpsw_show_iv = Utils.findRequiredViewAsType(source, R.id.newpsw_show_iv, "field 'newpsw_show_iv'", ImageView.class);
    target.comfirmpsw_show_iv = Utils.findRequiredViewAsType(source, R.id.comfirmpsw_show_iv, "field 'comfirmpsw_show_iv'", ImageView.class);
    // These two are looked up as plain View, since the activity only changes their visibility,
    // enabled state and click listener.
    target.newspsw_ll = Utils.findRequiredView(source, R.id.newspsw_ll, "field 'newspsw_ll'");
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
  }

  @Override
  public void unbind() {
    ModifyPasswordAct target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails here instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orginphone_et = null;
    target.newpassword_et = null;
    target.repassword_et = null;
    target.orginpsw_show_iv = null;
    target.newpsw_show_iv = null;
    target.comfirmpsw_show_iv = null;
    target.newspsw_ll = null;
    target.next_tv = null;
  }
}
