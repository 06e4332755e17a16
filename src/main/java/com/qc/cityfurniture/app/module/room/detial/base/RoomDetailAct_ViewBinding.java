/*
 * Looks up the room detail screen's views by resource id and stores them in the activity's fields,
 * then clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches any given root. Each lookup is a required one, so
 * a layout missing one of these ids fails at binding time instead of leaving a null field behind.
 */
package com.qc.cityfurniture.app.module.room.detial.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RoomDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RoomDetailAct target;

  public RoomDetailAct_ViewBinding(RoomDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomDetailAct_ViewBinding(RoomDetailAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestview = Utils.findRequiredViewAsType(source, R.id.nestview, "field 'nestview'", NestedScrollView.class);
    target.device_rcy = Utils.findRequiredViewAsType(source, R.id.device_rcy, "field 'device_rcy'", RecyclerView.class);
    target.plane_rcy = Utils.findRequiredViewAsType(source, R.id.plane_rcy, "field 'plane_rcy'", RecyclerView.class);
    target.scene_rcy = Utils.findRequiredViewAsType(source, R.id.scene_rcy, "field 'scene_rcy'", RecyclerView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    // These containers are looked up as plain View, so any widget type with that id matches; only
    // the lookups given a class are cast and checked against it.
    target.scene_mian_ll = Utils.findRequiredView(source, R.id.scene_mian_ll, "field 'scene_mian_ll'");
    target.room_mian_ll = Utils.findRequiredView(source, R.id.room_mian_ll, "field 'room_mian_ll'");
    target.plane_mian_ll = Utils.findRequiredView(source, R.id.plane_mian_ll, "field 'plane_mian_ll'");
    target.scene_empty_ll = Utils.findRequiredView(source, R.id.scene_empty_ll, "field 'scene_empty_ll'");
    target.addscene_tv = Utils.findRequiredViewAsType(source, R.id.addscene_tv, "field 'addscene_tv'", TextView.class);
    target.device_empty_ll = Utils.findRequiredView(source, R.id.device_empty_ll, "field 'device_empty_ll'");
    target.adddevice_tv = Utils.findRequiredViewAsType(source, R.id.adddevice_tv, "field 'adddevice_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind throws instead of running again; afterwards
    // the activity holds none of these views.
    this.target = null;

    target.refreshLayout = null;
    target.nestview = null;
    target.device_rcy = null;
    target.plane_rcy = null;
    target.scene_rcy = null;
    target.tv_back_right = null;
    target.scene_mian_ll = null;
    target.room_mian_ll = null;
    target.plane_mian_ll = null;
    target.scene_empty_ll = null;
    target.addscene_tv = null;
    target.device_empty_ll = null;
    target.adddevice_tv = null;
  }
}
