/*
 * Connects SelectRoomAct's four view fields to the views with matching ids, and clears them again.
 * The one-argument constructor searches the activity window's decor view. findRequiredViewAsType
 * uses the field name in its error when a view is missing or has the wrong type.
 */
package com.qc.cityfurniture.app.module.room.select;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class SelectRoomAct_ViewBinding implements Unbinder {
    private SelectRoomAct target;

    public SelectRoomAct_ViewBinding(SelectRoomAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectRoomAct_ViewBinding(SelectRoomAct target, View source) {
        this.target = target;

        target.room_rcv = Utils.findRequiredViewAsType(source, R.id.room_rcv, "field 'room_rcv'", RecyclerView.class);
        target.familyname_tv = Utils.findRequiredViewAsType(source, R.id.familyname_tv, "field 'familyname_tv'", TextView.class);
        target.addroom_tv = Utils.findRequiredViewAsType(source, R.id.addroom_tv, "field 'addroom_tv'", TextView.class);
        target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectRoomAct target = this.target;
        // The target is set to null before the fields are cleared, so any second unbind call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.room_rcv = null;
        target.familyname_tv = null;
        target.addroom_tv = null;
        target.next_tv = null;
    }
}
