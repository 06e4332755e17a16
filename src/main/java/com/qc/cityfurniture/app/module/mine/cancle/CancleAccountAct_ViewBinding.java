/*
 * Links the four bound fields of CancleAccountAct to views found by id in a root view, and sets
 * them back to null on unbind.
 */
package com.qc.cityfurniture.app.module.mine.cancle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class CancleAccountAct_ViewBinding implements Unbinder {
  private CancleAccountAct target;

  @UiThread
  public CancleAccountAct_ViewBinding(CancleAccountAct target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleAccountAct_ViewBinding(CancleAccountAct target, View source) {
    this.target = target;

    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.getCode_tv = Utils.findRequiredViewAsType(source, R.id.getCode_tv, "field 'getCode_tv'", TextView.class);
    // commit_tv is fetched as a plain View, so the layout may use any view type for it.
    target.commit_tv = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv'");
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleAccountAct target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_tv = null;
    target.getCode_tv = null;
    target.commit_tv = null;
    target.code_et = null;
  }
}
