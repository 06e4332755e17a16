/*
 * Finds the list and title-bar text views by id in the activity's layout, stores them in its
 * fields, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.qc.cityfurniture.app.module.scene.list.home.sequence;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class HomeSceneSequenceAct_ViewBinding implements Unbinder {
  private HomeSceneSequenceAct target;

  public HomeSceneSequenceAct_ViewBinding(HomeSceneSequenceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeSceneSequenceAct_ViewBinding(HomeSceneSequenceAct target, View source) {
    this.target = target;

    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSceneSequenceAct target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.tv_back_right = null;
  }
}
