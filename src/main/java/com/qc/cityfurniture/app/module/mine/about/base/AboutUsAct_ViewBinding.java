/*
 * Looks up each view of the about layout by id and stores it in the matching AboutUsAct field, and
 * unbind clears all of those fields again. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches whatever root it is given.
 */
package com.qc.cityfurniture.app.module.mine.about.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AboutUsAct_ViewBinding implements Unbinder {
  private AboutUsAct target;

  public AboutUsAct_ViewBinding(AboutUsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsAct_ViewBinding(AboutUsAct target, View source) {
    this.target = target;

    // findRequiredView fails with a message naming the field when the id is missing from source.
    // The typed variant below also casts the view to the given class.
    target.openweb_rl = Utils.findRequiredView(source, R.id.openweb_rl, "field 'openweb_rl'");
    target.userp_rl = Utils.findRequiredView(source, R.id.userp_rl, "field 'userp_rl'");
    target.privatep_rl = Utils.findRequiredView(source, R.id.privatep_rl, "field 'privatep_rl'");
    target.phone_rl = Utils.findRequiredView(source, R.id.phone_rl, "field 'phone_rl'");
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.companyname_tv = Utils.findRequiredViewAsType(source, R.id.companyname_tv, "field 'companyname_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.weburl_tv = Utils.findRequiredViewAsType(source, R.id.weburl_tv, "field 'weburl_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsAct target = this.target;
    // Only one unbind is allowed, because the first call nulls target and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views.
    target.openweb_rl = null;
    target.userp_rl = null;
    target.privatep_rl = null;
    target.phone_rl = null;
    target.img_logo = null;
    target.version_tv = null;
    target.companyname_tv = null;
    target.phone_tv = null;
    target.weburl_tv = null;
    target.address_tv = null;
  }
}
