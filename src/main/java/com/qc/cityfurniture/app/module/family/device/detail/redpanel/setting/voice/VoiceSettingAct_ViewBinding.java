/*
 * Connects the voice settings screen's two rows and two value labels to the activity's fields. The
 * constructor finds each one by id under a root view, and unbind sets them back to null. Calling
 * unbind a second time throws.
 */
package com.qc.cityfurniture.app.module.family.device.detail.redpanel.setting.voice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class VoiceSettingAct_ViewBinding implements Unbinder {
  private VoiceSettingAct target;

  public VoiceSettingAct_ViewBinding(VoiceSettingAct target) {
    // Searches the whole window content by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceSettingAct_ViewBinding(VoiceSettingAct target, View source) {
    this.target = target;

    target.voice_rl = Utils.findRequiredView(source, R.id.voice_rl, "field 'voice_rl'");
    target.vaule1_tv = Utils.findRequiredViewAsType(source, R.id.vaule1_tv, "field 'vaule1_tv'", TextView.class);
    target.keep_rl = Utils.findRequiredView(source, R.id.keep_rl, "field 'keep_rl'");
    target.vaule2_tv = Utils.findRequiredViewAsType(source, R.id.vaule2_tv, "field 'vaule2_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceSettingAct target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice_rl = null;
    target.vaule1_tv = null;
    target.keep_rl = null;
    target.vaule2_tv = null;
  }
}
