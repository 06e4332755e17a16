/*
 * Binds the detail screen's nine view fields to their layout ids and clears them again. The
 * one-argument constructor searches under the activity's decor view; the two-argument one searches
 * under any given root. unbind nulls every field and can be called only once.
 */
package com.qc.cityfurniture.app.module.family.device.detail.doorlock.gateway.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qc.cityfurniture.R;

public class DoorLockGwDetailAct_ViewBinding implements Unbinder {
  private DoorLockGwDetailAct target;

  public DoorLockGwDetailAct_ViewBinding(DoorLockGwDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockGwDetailAct_ViewBinding(DoorLockGwDetailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has a different type, so the layout must contain each of these ids.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.wifi_tv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'wifi_tv'", TextView.class);
    target.locknum_tv = Utils.findRequiredViewAsType(source, R.id.locknum_tv, "field 'locknum_tv'", TextView.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    target.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", TextView.class);
    // The three rows are bound as plain Views because the activity only attaches click listeners
    // to them.
    target.name_rl = Utils.findRequiredView(source, R.id.name_rl, "field 'name_rl'");
    target.nearlock_rl = Utils.findRequiredView(source, R.id.nearlock_rl, "field 'nearlock_rl'");
    target.version_rl = Utils.findRequiredView(source, R.id.version_rl, "field 'version_rl'");
  }

  @Override
  public void unbind() {
    DoorLockGwDetailAct target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.status_tv = null;
    target.wifi_tv = null;
    target.locknum_tv = null;
    target.version_tv = null;
    target.delete_iv = null;
    target.name_rl = null;
    target.nearlock_rl = null;
    target.version_rl = null;
  }
}
