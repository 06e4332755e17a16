/*
 * Binds the views of RoomControlListAct by id into its four fields and clears them again on
 * unbind. The one-argument constructor looks the views up in the activity window's decor view.
 */
package com.qc.cityfurniture.app.module.room.control.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RoomControlListAct_ViewBinding implements Unbinder {
  private RoomControlListAct target;

  public RoomControlListAct_ViewBinding(RoomControlListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomControlListAct_ViewBinding(RoomControlListAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a mismatched layout fails here when the binding is created.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
  }

  @Override
  public void unbind() {
    RoomControlListAct target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcy = null;
    target.tv_back_right = null;
    target.next_tv = null;
  }
}
