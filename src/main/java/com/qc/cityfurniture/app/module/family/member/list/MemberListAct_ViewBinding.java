/*
 * Wires MemberListAct's three @BindView fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches a given root. findRequiredViewAsType throws if an id is missing or the
 * view has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.family.member.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberListAct_ViewBinding implements Unbinder {
  private MemberListAct target;

  public MemberListAct_ViewBinding(MemberListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberListAct_ViewBinding(MemberListAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.add_tv = null;
  }
}
