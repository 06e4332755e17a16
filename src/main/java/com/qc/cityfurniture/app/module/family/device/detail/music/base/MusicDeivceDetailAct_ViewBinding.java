/*
 * Binds the music detail activity's widgets to its fields and releases them again through
 * ButterKnife's Unbinder. A constructor looks up each widget by resource id under a root view and
 * writes it straight into the activity's fields. unbind nulls those same fields. The binding's
 * only state is the activity reference, so unbind can succeed once per instance.
 */
package com.qc.cityfurniture.app.module.family.device.detail.music.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.FProgressBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MusicDeivceDetailAct_ViewBinding implements Unbinder {
  private MusicDeivceDetailAct target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public MusicDeivceDetailAct_ViewBinding(MusicDeivceDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when the id is absent or the view has another
   * type, so the layout and the activity fields must stay in step.
   */
  public MusicDeivceDetailAct_ViewBinding(MusicDeivceDetailAct target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_back_right = Utils.findRequiredViewAsType(source, R.id.tv_back_right, "field 'tv_back_right'", ImageView.class);
    target.detail_iv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detail_iv'", ImageView.class);
    target.online_iv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'online_iv'", ImageView.class);
    target.switch_iv = Utils.findRequiredViewAsType(source, R.id.switch_iv, "field 'switch_iv'", ImageView.class);
    // The volume bar field is filled from the id bar, not from an id matching the field name.
    target.volumebar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'volumebar'", FProgressBarView.class);
    target.playmode_tv = Utils.findRequiredViewAsType(source, R.id.playmode_tv, "field 'playmode_tv'", TextView.class);
    target.playmode_iv = Utils.findRequiredViewAsType(source, R.id.playmode_iv, "field 'playmode_iv'", ImageView.class);
    target.souremodel_tv = Utils.findRequiredViewAsType(source, R.id.souremodel_tv, "field 'souremodel_tv'", TextView.class);
    target.souremodel_iv = Utils.findRequiredViewAsType(source, R.id.souremodel_iv, "field 'souremodel_iv'", ImageView.class);
    target.voice_min_iv = Utils.findRequiredViewAsType(source, R.id.voice_min_iv, "field 'voice_min_iv'", ImageView.class);
    target.voice_add_iv = Utils.findRequiredViewAsType(source, R.id.voice_add_iv, "field 'voice_add_iv'", ImageView.class);
    // viewPager2 holds a classic ViewPager found under the id vp2.
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'viewPager2'", ViewPager.class);
    target.vt_iv1 = Utils.findRequiredViewAsType(source, R.id.vt_iv1, "field 'vt_iv1'", ImageView.class);
    target.vt_iv2 = Utils.findRequiredViewAsType(source, R.id.vt_iv2, "field 'vt_iv2'", ImageView.class);
    target.vt_iv3 = Utils.findRequiredViewAsType(source, R.id.vt_iv3, "field 'vt_iv3'", ImageView.class);
    target.playpause_iv = Utils.findRequiredViewAsType(source, R.id.playpause_iv, "field 'playpause_iv'", ImageView.class);
    target.last_iv = Utils.findRequiredViewAsType(source, R.id.last_iv, "field 'last_iv'", ImageView.class);
    target.next_iv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'next_iv'", ImageView.class);

    // These two rows are bound as plain View with no type check, so only their presence is
    // required.
    target.playmode_rl = Utils.findRequiredView(source, R.id.playmode_rl, "field 'playmode_rl'");
    target.souremodel_rl = Utils.findRequiredView(source, R.id.souremodel_rl, "field 'souremodel_rl'");
  }

  @Override
  public void unbind() {
    MusicDeivceDetailAct target = this.target;
    // A second unbind on the same binding throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first cuts this binding off from the activity; nulling the fields below
    // then stops the activity from holding the widget objects.
    this.target = null;

    target.refreshLayout = null;
    target.tv_back_right = null;
    target.detail_iv = null;
    target.online_iv = null;
    target.switch_iv = null;
    target.volumebar = null;
    target.playmode_tv = null;
    target.playmode_iv = null;
    target.souremodel_tv = null;
    target.souremodel_iv = null;
    target.voice_min_iv = null;
    target.voice_add_iv = null;
    target.viewPager2 = null;
    target.vt_iv1 = null;
    target.vt_iv2 = null;
    target.vt_iv3 = null;
    target.playpause_iv = null;
    target.last_iv = null;
    target.next_iv = null;

    target.playmode_rl = null;
    target.souremodel_rl = null;
  }
}
