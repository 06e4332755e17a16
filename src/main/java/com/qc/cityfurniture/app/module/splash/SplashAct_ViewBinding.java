/*
 * Binds five views of SplashAct into its fields by resource id and clears them again. The
 * constructor fills the fields once, at binding time. unbind nulls the same fields, and a second
 * unbind call throws.
 */
package com.qc.cityfurniture.app.module.splash;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;
import com.qc.cityfurniture.app.view.self.IndicatorView;

public class SplashAct_ViewBinding implements Unbinder {
  private SplashAct target;

  public SplashAct_ViewBinding(SplashAct target) {
    // Without an explicit root view, the lookups search the activity's whole window through its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashAct_ViewBinding(SplashAct target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing.
    target.splash_layout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splash_layout'", RelativeLayout.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.countDown, "field 'countDown'", TextView.class);
    // guide_fl is fetched as a plain View, so no type check is applied to it.
    target.guide_fl = Utils.findRequiredView(source, R.id.guide_fl, "field 'guide_fl'");
    target.guide_vp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guide_vp'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    SplashAct target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder no longer retains the activity.
    this.target = null;

    target.splash_layout = null;
    target.countDown = null;
    target.guide_fl = null;
    target.guide_vp = null;
    target.indicator = null;
  }
}
