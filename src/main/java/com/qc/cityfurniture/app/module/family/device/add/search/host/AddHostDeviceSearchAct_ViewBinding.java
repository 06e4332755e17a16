/*
 * Fills the activity's annotated view fields by looking up each id under a root view, and clears
 * them again on unbind.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.host;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddHostDeviceSearchAct_ViewBinding implements Unbinder {
  private AddHostDeviceSearchAct target;

  /**
   * This form uses the window's decor view as the root for every lookup.
   */
  public AddHostDeviceSearchAct_ViewBinding(AddHostDeviceSearchAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHostDeviceSearchAct_ViewBinding(AddHostDeviceSearchAct target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, naming the field in its message;
    // findRequiredViewAsType also casts the view to the given class.
    target.scan_tv = Utils.findRequiredView(source, R.id.scan_tv, "field 'scan_tv'");
    target.input_tv = Utils.findRequiredView(source, R.id.input_tv, "field 'input_tv'");
    target.search_iv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'search_iv'", ImageView.class);
    target.device_rcv = Utils.findRequiredViewAsType(source, R.id.device_rcv, "field 'device_rcv'", RecyclerView.class);
    target.bottom_ll = Utils.findRequiredView(source, R.id.bottom_ll, "field 'bottom_ll'");
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.debug_rcv = Utils.findRequiredViewAsType(source, R.id.debug_rcv, "field 'debug_rcv'", RecyclerView.class);
    target.result_tv1 = Utils.findRequiredViewAsType(source, R.id.result_tv1, "field 'result_tv1'", TextView.class);
    target.result_tv2 = Utils.findRequiredViewAsType(source, R.id.result_tv2, "field 'result_tv2'", TextView.class);
    target.re_search_tv2 = Utils.findRequiredViewAsType(source, R.id.re_search_tv2, "field 're_search_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    AddHostDeviceSearchAct target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree.
    target.scan_tv = null;
    target.input_tv = null;
    target.search_iv = null;
    target.device_rcv = null;
    target.bottom_ll = null;
    target.tv_back_right = null;
    target.debug_rcv = null;
    target.result_tv1 = null;
    target.result_tv2 = null;
    target.re_search_tv2 = null;
  }
}
