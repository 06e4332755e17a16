/*
 * Binds the scene creation screen's views into SceneCreateAct fields and later clears them. The
 * one-argument constructor uses the activity window's decor view as the lookup root. The
 * two-argument constructor looks up each id under the given root with Butter Knife's required
 * lookups, which throw if a view is absent or, for the typed lookups, is of another type. unbind
 * may run only once: it clears the stored target first, so a second call throws
 * IllegalStateException, and then nulls every field the constructor set.
 */
package com.qc.cityfurniture.app.module.scene.create.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

public class SceneCreateAct_ViewBinding implements Unbinder {
  private SceneCreateAct target;

  public SceneCreateAct_ViewBinding(SceneCreateAct target) {
    // Searches the whole window content, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateAct_ViewBinding(SceneCreateAct target, View source) {
    this.target = target;

    // The quoted field description is used in the exception message when the id is not found in
    // source.
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.scenelogo_iv = Utils.findRequiredViewAsType(source, R.id.scenelogo_iv, "field 'scenelogo_iv'", ImageView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    // Untyped lookups return a plain View, so these target fields must accept a View.
    target.condition_ll = Utils.findRequiredView(source, R.id.condition_ll, "field 'condition_ll'");
    target.condition_value_ll = Utils.findRequiredView(source, R.id.condition_value_ll, "field 'condition_value_ll'");
    target.addcondition_iv = Utils.findRequiredView(source, R.id.addcondition_iv, "field 'addcondition_iv'");
    target.condition_value_rcv = Utils.findRequiredViewAsType(source, R.id.condition_value_rcv, "field 'condition_value_rcv'", RecyclerView.class);
    target.task_ll = Utils.findRequiredView(source, R.id.task_ll, "field 'task_ll'");
    target.task_value_ll = Utils.findRequiredView(source, R.id.task_value_ll, "field 'task_value_ll'");
    target.addtask_iv = Utils.findRequiredView(source, R.id.addtask_iv, "field 'addtask_iv'");
    target.task_value_rcv = Utils.findRequiredViewAsType(source, R.id.task_value_rcv, "field 'task_value_rcv'", RecyclerView.class);
    target.lastoption_ll = Utils.findRequiredView(source, R.id.lastoption_ll, "field 'lastoption_ll'");
    target.room_srl = Utils.findRequiredView(source, R.id.room_srl, "field 'room_srl'");
    target.roomname_tv = Utils.findRequiredViewAsType(source, R.id.roomname_tv, "field 'roomname_tv'", TextView.class);
    target.room_rcv_ll = Utils.findRequiredView(source, R.id.room_rcv_ll, "field 'room_rcv_ll'");
    target.room_rcv = Utils.findRequiredViewAsType(source, R.id.room_rcv, "field 'room_rcv'", RecyclerView.class);
    target.dclose_srl = Utils.findRequiredView(source, R.id.dclose_srl, "field 'dclose_srl'");
    target.dclose_rcv_ll = Utils.findRequiredView(source, R.id.dclose_rcv_ll, "field 'dclose_rcv_ll'");
    target.dclose_tv = Utils.findRequiredViewAsType(source, R.id.dclose_tv, "field 'dclose_tv'", TextView.class);
    target.dclose_tip_tv = Utils.findRequiredViewAsType(source, R.id.dclose_tip_tv, "field 'dclose_tip_tv'", TextView.class);
    // Every lookup here is required, so the layout must contain all of these ids or construction
    // fails.
    target.dclose_wheelview = Utils.findRequiredViewAsType(source, R.id.dclose_wheelview, "field 'dclose_wheelview'", WheelView.class);
  }

  @Override
  public void unbind() {
    SceneCreateAct target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if this method is re-entered it hits the
    // guard above.
    this.target = null;

    // Releases the activity's references to the bound views once the screen no longer needs them.
    target.tv_back_right = null;
    target.scenelogo_iv = null;
    target.name_et = null;
    target.condition_ll = null;
    target.condition_value_ll = null;
    target.addcondition_iv = null;
    target.condition_value_rcv = null;
    target.task_ll = null;
    target.task_value_ll = null;
    target.addtask_iv = null;
    target.task_value_rcv = null;
    target.lastoption_ll = null;
    target.room_srl = null;
    target.roomname_tv = null;
    target.room_rcv_ll = null;
    target.room_rcv = null;
    target.dclose_srl = null;
    target.dclose_rcv_ll = null;
    target.dclose_tv = null;
    target.dclose_tip_tv = null;
    target.dclose_wheelview = null;
  }
}
