/*
 * Binds RoomSequenceAct's four views by id and clears them on unbind; the single-argument
 * constructor searches the activity window's decor view.
 */
package com.qc.cityfurniture.app.module.room.control.sequence;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class RoomSequenceAct_ViewBinding implements Unbinder {
  private RoomSequenceAct target;

  public RoomSequenceAct_ViewBinding(RoomSequenceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomSequenceAct_ViewBinding(RoomSequenceAct target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout, and the typed lookups also throw
    // when the view has another type.
    target.defultname_tv = Utils.findRequiredViewAsType(source, R.id.defultname_tv, "field 'defultname_tv'", TextView.class);
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
    target.content_ll = Utils.findRequiredView(source, R.id.content_ll, "field 'content_ll'");
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomSequenceAct target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defultname_tv = null;
    target.next_tv = null;
    target.content_ll = null;
    target.rcy = null;
  }
}
