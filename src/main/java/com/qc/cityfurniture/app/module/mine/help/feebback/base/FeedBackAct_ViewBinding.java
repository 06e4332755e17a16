/*
 * Binds the ten annotated view fields of FeedBackAct to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one accepts any root view. Each lookup uses findRequiredViewAsType, which fails if
 * the view is missing or of the wrong type, except next_tv, which is taken as a plain View.
 */
package com.qc.cityfurniture.app.module.mine.help.feebback.base;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class FeedBackAct_ViewBinding implements Unbinder {
  private FeedBackAct target;

  public FeedBackAct_ViewBinding(FeedBackAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackAct_ViewBinding(FeedBackAct target, View source) {
    this.target = target;

    target.reason_et = Utils.findRequiredViewAsType(source, R.id.reason_et, "field 'reason_et'", EditText.class);
    target.tip1_tv = Utils.findRequiredViewAsType(source, R.id.tip1_tv, "field 'tip1_tv'", TextView.class);
    target.tip2_tv = Utils.findRequiredViewAsType(source, R.id.tip2_tv, "field 'tip2_tv'", TextView.class);
    target.tip3_tv = Utils.findRequiredViewAsType(source, R.id.tip3_tv, "field 'tip3_tv'", TextView.class);
    target.tip4_tv = Utils.findRequiredViewAsType(source, R.id.tip4_tv, "field 'tip4_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.happytime_tv = Utils.findRequiredViewAsType(source, R.id.happytime_tv, "field 'happytime_tv'", TextView.class);
    target.image_rcv = Utils.findRequiredViewAsType(source, R.id.image_rcv, "field 'image_rcv'", RecyclerView.class);
    target.time_rcv = Utils.findRequiredViewAsType(source, R.id.time_rcv, "field 'time_rcv'", RecyclerView.class);
    target.next_tv = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv'");
  }

  @Override
  public void unbind() {
    FeedBackAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reason_et = null;
    target.tip1_tv = null;
    target.tip2_tv = null;
    target.tip3_tv = null;
    target.tip4_tv = null;
    target.phone_et = null;
    target.happytime_tv = null;
    target.image_rcv = null;
    target.time_rcv = null;
    target.next_tv = null;
  }
}
