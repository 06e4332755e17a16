/*
 * Butter Knife binder for AddDeviceSelectRoomAct: it finds the six views the screen uses under a
 * root view and stores them in the activity's fields, and unbind clears them again.
 * findRequiredView and findRequiredViewAsType throw when an id is missing; the typed variant also
 * throws when the view has the wrong class.
 */
package com.qc.cityfurniture.app.module.family.device.add.room.select;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class AddDeviceSelectRoomAct_ViewBinding implements Unbinder {
  private AddDeviceSelectRoomAct target;

  /**
   * With no explicit root, views are looked up under the window's decor view, so the activity's
   * layout must already be set.
   */
  public AddDeviceSelectRoomAct_ViewBinding(AddDeviceSelectRoomAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceSelectRoomAct_ViewBinding(AddDeviceSelectRoomAct target, View source) {
    this.target = target;

    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.room_rcv = Utils.findRequiredViewAsType(source, R.id.room_rcv, "field 'room_rcv'", RecyclerView.class);
    target.familyname_tv = Utils.findRequiredViewAsType(source, R.id.familyname_tv, "field 'familyname_tv'", TextView.class);
    target.devicename_tv = Utils.findRequiredViewAsType(source, R.id.devicename_tv, "field 'devicename_tv'", TextView.class);
    target.addroom_tv = Utils.findRequiredViewAsType(source, R.id.addroom_tv, "field 'addroom_tv'", TextView.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDeviceSelectRoomAct target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_rl = null;
    target.room_rcv = null;
    target.familyname_tv = null;
    target.devicename_tv = null;
    target.addroom_tv = null;
    target.next_tv = null;
  }
}
