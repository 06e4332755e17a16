/*
 * Binds AddRoomAct's six view fields to views found by id, and clears them again on unbind. The
 * one-argument constructor searches the activity's window decor view, so it must run after the
 * layout has been set.
 */
package com.qc.cityfurniture.app.module.room.control.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.ChangeGasStationImageView2;

public class AddRoomAct_ViewBinding implements Unbinder {
  private AddRoomAct target;

  public AddRoomAct_ViewBinding(AddRoomAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRoomAct_ViewBinding(AddRoomAct target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing, or, for typed
    // lookups, if the view has another class.
    target.roomname_et = Utils.findRequiredViewAsType(source, R.id.roomname_et, "field 'roomname_et'", EditText.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.roomname_rcv = Utils.findRequiredViewAsType(source, R.id.roomname_rcv, "field 'roomname_rcv'", RecyclerView.class);
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
    target.selectimg_rl = Utils.findRequiredView(source, R.id.selectimg_rl, "field 'selectimg_rl'");
    target.roomnbg_iv = Utils.findRequiredViewAsType(source, R.id.roomnbg_iv, "field 'roomnbg_iv'", ChangeGasStationImageView2.class);
  }

  @Override
  public void unbind() {
    AddRoomAct target = this.target;
    // Unbinding twice throws, because target is nulled on the first call and that lets the second
    // call detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomname_et = null;
    target.clear_iv = null;
    target.roomname_rcv = null;
    target.next_tv = null;
    target.selectimg_rl = null;
    target.roomnbg_iv = null;
  }
}
