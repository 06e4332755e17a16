/*
 * Binds the views of EditRoomAct's layout to its fields by id and clears them again on unbind. The
 * one-argument constructor looks the views up under the window's decor view. Each required lookup
 * throws if its id is missing or the view has the wrong type, so the layout must contain all six
 * views.
 */
package com.qc.cityfurniture.app.module.room.control.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.ChangeGasStationImageView2;

public class EditRoomAct_ViewBinding implements Unbinder {
	private EditRoomAct target;

	public EditRoomAct_ViewBinding(EditRoomAct target) {
		this(target, target.getWindow().getDecorView());
	}

	public EditRoomAct_ViewBinding(EditRoomAct target, View source) {
		this.target = target;

		target.roomname_et = Utils.findRequiredViewAsType(source, R.id.roomname_et, "field 'roomname_et'", EditText.class);
		target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
		target.roomname_rcv = Utils.findRequiredViewAsType(source, R.id.roomname_rcv, "field 'roomname_rcv'", RecyclerView.class);
		target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
		target.selectimg_rl = Utils.findRequiredView(source, R.id.selectimg_rl, "field 'selectimg_rl'");
		target.roomnbg_iv = Utils.findRequiredViewAsType(source, R.id.roomnbg_iv, "field 'roomnbg_iv'", ChangeGasStationImageView2.class);
	}

	@Override
	public void unbind() {
		EditRoomAct target = this.target;
		// A second unbind throws, because target is set to null during the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Dropping these references lets the activity's views be collected after unbinding.
		target.roomname_et = null;
		target.clear_iv = null;
		target.roomname_rcv = null;
		target.next_tv = null;
		target.selectimg_rl = null;
		target.roomnbg_iv = null;
	}
}
