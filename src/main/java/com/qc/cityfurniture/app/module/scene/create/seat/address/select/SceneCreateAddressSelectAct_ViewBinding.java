/*
 * Binds the activity's annotated view fields by resource ID and clears them again. The
 * single-argument constructor searches the window's decor view; the other takes any root view, and
 * each view must exist with the expected type. unbind nulls the fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.qc.cityfurniture.app.module.scene.create.seat.address.select;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.DistanceProgressView;

public class SceneCreateAddressSelectAct_ViewBinding implements Unbinder {
  private SceneCreateAddressSelectAct target;

  public SceneCreateAddressSelectAct_ViewBinding(SceneCreateAddressSelectAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateAddressSelectAct_ViewBinding(SceneCreateAddressSelectAct target, View source) {
    this.target = target;

    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", TextView.class);
    target.key_et = Utils.findRequiredViewAsType(source, R.id.key_et, "field 'key_et'", EditText.class);
    target.poi_rcv = Utils.findRequiredViewAsType(source, R.id.poi_rcv, "field 'poi_rcv'", RecyclerView.class);
    target.pgview = Utils.findRequiredViewAsType(source, R.id.pgview, "field 'pgview'", DistanceProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneCreateAddressSelectAct target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back_right = null;
    target.rl_back = null;
    target.key_et = null;
    target.poi_rcv = null;
    target.pgview = null;
  }
}
