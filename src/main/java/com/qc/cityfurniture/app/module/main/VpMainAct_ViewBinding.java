package com.qc.cityfurniture.app.module.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

/**
 * Binds the activity's views by id. findRequiredView throws if any id is missing from the layout.
 */
public class VpMainAct_ViewBinding implements Unbinder {
  private VpMainAct target;

  public VpMainAct_ViewBinding(VpMainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public VpMainAct_ViewBinding(VpMainAct target, View source) {
    this.target = target;

    target.iv_center_tab = Utils.findRequiredView(source, R.id.iv_center_tab, "field 'iv_center_tab'");
    target.fragment_container = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'");
    // Every tab contains a tab_iv, so this binds the first one found in the hierarchy.
    target.tabIv = Utils.findRequiredViewAsType(source, R.id.tab_iv, "field 'tabIv'", ImageView.class);
    // The order tab1 to tab4 gives indexes 0 to 3, which initBottomTabView and viewInitialization
    // rely on.
    target.tabs = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tab1, "field 'tabs'"), 
        Utils.findRequiredView(source, R.id.tab2, "field 'tabs'"), 
        Utils.findRequiredView(source, R.id.tab3, "field 'tabs'"), 
        Utils.findRequiredView(source, R.id.tab4, "field 'tabs'"));
  }

  @Override
  public void unbind() {
    VpMainAct target = this.target;
    // Unbinding works once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_center_tab = null;
    target.fragment_container = null;
    target.tabIv = null;
    target.tabs = null;
  }
}
