/*
 * Butter Knife binding for the record-list activity: it looks up four required views by id and
 * stores them in the activity's fields. unbind nulls those fields again and can run only once.
 */
package com.qc.cityfurniture.app.module.family.device.detail.tgateway.record.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TGateWayRecordListAct_ViewBinding implements Unbinder {
  private TGateWayRecordListAct target;

  public TGateWayRecordListAct_ViewBinding(TGateWayRecordListAct target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TGateWayRecordListAct_ViewBinding(TGateWayRecordListAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing from the layout or the view
    // has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
  }

  @Override
  public void unbind() {
    TGateWayRecordListAct target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.tv_back_right = null;
    target.rl_back = null;
  }
}
