/*
 * Binds the scene-edit activity's view fields to widgets in its layout and clears them again. Each
 * field is looked up by resource id under a root view and cast to its declared widget type. unbind
 * later nulls every field, so the activity no longer holds those views. The stored target marks
 * whether the bindings are still live.
 */
package com.qc.cityfurniture.app.module.scene.edit.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.qc.cityfurniture.R;

public class SceneEditAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is null after unbind, which is how a second unbind
   * call is detected.
   */
  private SceneEditAct target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public SceneEditAct_ViewBinding(SceneEditAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; each lookup is required, so a layout missing any of
   * these ids fails the whole binding instead of leaving a field null.
   */
  public SceneEditAct_ViewBinding(SceneEditAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.scenelogo_iv = Utils.findRequiredViewAsType(source, R.id.scenelogo_iv, "field 'scenelogo_iv'", ImageView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    // Fields bound without a type argument keep the plain View type, so no widget cast is checked
    // for them.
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
    target.testScene_ll = Utils.findRequiredView(source, R.id.testScene_ll, "field 'testScene_ll'");
    target.dclose_wheelview = Utils.findRequiredViewAsType(source, R.id.dclose_wheelview, "field 'dclose_wheelview'", WheelView.class);
  }

  @Override
  public void unbind() {
    SceneEditAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the instance drops its activity reference; the
    // resets below work through the local copy.
    this.target = null;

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
    target.testScene_ll = null;
    target.dclose_wheelview = null;
  }
}
