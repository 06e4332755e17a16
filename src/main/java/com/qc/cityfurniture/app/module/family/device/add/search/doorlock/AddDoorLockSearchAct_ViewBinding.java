/*
 * Binds the views of AddDoorLockSearchAct by looking up each listed id in a source view and
 * assigning it to the activity's fields. Typed lookups use ImageView, RecyclerView and TextView.
 * scan_tv and input_tv stay plain View. unbind clears each field again and also drops the stored
 * target, so a binding can be released only once.
 */
package com.qc.cityfurniture.app.module.family.device.add.search.doorlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddDoorLockSearchAct_ViewBinding implements Unbinder {
  private AddDoorLockSearchAct target;

  public AddDoorLockSearchAct_ViewBinding(AddDoorLockSearchAct target) {
    // With only the activity given, lookups start from its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddDoorLockSearchAct_ViewBinding(AddDoorLockSearchAct target, View source) {
    this.target = target;

    target.scan_tv = Utils.findRequiredView(source, R.id.scan_tv, "field 'scan_tv'");
    target.input_tv = Utils.findRequiredView(source, R.id.input_tv, "field 'input_tv'");
    target.search_iv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'search_iv'", ImageView.class);
    target.device_rcv = Utils.findRequiredViewAsType(source, R.id.device_rcv, "field 'device_rcv'", RecyclerView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.result_tv1 = Utils.findRequiredViewAsType(source, R.id.result_tv1, "field 'result_tv1'", TextView.class);
    target.result_tv2 = Utils.findRequiredViewAsType(source, R.id.result_tv2, "field 'result_tv2'", TextView.class);
    target.re_search_tv2 = Utils.findRequiredViewAsType(source, R.id.re_search_tv2, "field 're_search_tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDoorLockSearchAct target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scan_tv = null;
    target.input_tv = null;
    target.search_iv = null;
    target.device_rcv = null;
    target.tv_back_right = null;
    target.result_tv1 = null;
    target.result_tv2 = null;
    target.re_search_tv2 = null;
  }
}
