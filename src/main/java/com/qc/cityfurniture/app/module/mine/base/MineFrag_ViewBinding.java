/*
 * Finds each view of the mine layout by id in the root the caller supplies, casts it to the
 * field's type and stores it in MineFrag. unbind clears every one of those fields. Unlike the
 * activity binding, there is only the constructor that takes an explicit root view, since a
 * fragment has no window of its own to search.
 */
package com.qc.cityfurniture.app.module.mine.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFrag_ViewBinding implements Unbinder {
  private MineFrag target;

  public MineFrag_ViewBinding(MineFrag target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing from source or the
    // view is not of the given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.img_login = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'img_login'", CircleImageView.class);
    target.rl_my_two_code = Utils.findRequiredViewAsType(source, R.id.rl_my_two_code, "field 'rl_my_two_code'", RelativeLayout.class);
    target.rl_mes_center = Utils.findRequiredViewAsType(source, R.id.rl_mes_center, "field 'rl_mes_center'", RelativeLayout.class);
    target.rl_setting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    target.rl_help_feedback = Utils.findRequiredViewAsType(source, R.id.rl_help_feedback, "field 'rl_help_feedback'", RelativeLayout.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    target.rl_family_manager = Utils.findRequiredViewAsType(source, R.id.rl_family_manager, "field 'rl_family_manager'", RelativeLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFrag target = this.target;
    // Only one unbind is allowed, because the first call nulls target and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the bound views.
    target.refreshLayout = null;
    target.img_login = null;
    target.rl_my_two_code = null;
    target.rl_mes_center = null;
    target.rl_setting = null;
    target.rl_help_feedback = null;
    target.rl_about_us = null;
    target.rl_family_manager = null;
    target.txt_name = null;
  }
}
